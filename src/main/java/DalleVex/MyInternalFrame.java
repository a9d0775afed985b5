package DalleVex;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.plaf.basic.BasicInternalFrameTitlePane;
import javax.swing.plaf.basic.BasicInternalFrameUI;

/**
 * The frame of one entity on the page: movable and resizable, not closable. Its title bar shows
 * titleFont, and title_bar_inactive as its colour while the frame is not selected; a null value
 * keeps the look and feel's own.
 */
public class MyInternalFrame extends JInternalFrame {

    Font titleFont;
    Color title_bar_inactive;

    public MyInternalFrame(int width, int height, int x, int y, String title) {
        this(width, height, x, y, title, null, null);
    }

    public MyInternalFrame(int width, int height, int x, int y, String title, Color title_bar_inactive) {
        this(width, height, x, y, title, null, title_bar_inactive);
    }

    public MyInternalFrame(int width, int height, int x, int y, String title, Font titleFont) {
        this(width, height, x, y, title, titleFont, null);
    }

    public MyInternalFrame(int width, int height, int x, int y, String title, Font titleFont, Color title_bar_inactive) {
        super(title, true, false, false, false);
        this.titleFont = titleFont;
        this.title_bar_inactive = title_bar_inactive;
        // The basic title pane paints its colours from fields that can be set per frame.
        setUI(new BasicInternalFrameUI(this) {
            @Override
            protected JComponent createNorthPane(JInternalFrame w) {
                return new BasicInternalFrameTitlePane(w) {
                    @Override
                    protected void installDefaults() {
                        super.installDefaults();
                        if (MyInternalFrame.this.title_bar_inactive != null) {
                            notSelectedTitleColor = MyInternalFrame.this.title_bar_inactive;
                        }
                        if (MyInternalFrame.this.titleFont != null) {
                            setFont(MyInternalFrame.this.titleFont);
                        }
                    }
                };
            }
        });
        setBounds(x, y, width, height);
    }
}
