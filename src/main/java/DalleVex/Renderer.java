package DalleVex;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Draws a JLabel cell of an entity frame as a coloured key marker (primary keys here), and any
 * other value as an empty cell.
 */
public class Renderer implements TableCellRenderer {

    Color marker = Color.ORANGE;

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        JLabel cell = new JLabel();
        if (value instanceof JLabel) {
            cell.setOpaque(true);
            cell.setBackground(marker);
            cell.setToolTipText(((JLabel) value).getText());
        }
        return cell;
    }
}
