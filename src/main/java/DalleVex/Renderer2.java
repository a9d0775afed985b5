package DalleVex;

import java.awt.Color;

/**
 * The foreign key marker of an entity frame: Renderer in another colour.
 */
public class Renderer2 extends Renderer {

    public Renderer2() {
        marker = new Color(0, 128, 0);
    }
}
