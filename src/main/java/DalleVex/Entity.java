package DalleVex;

import java.awt.Color;
import java.awt.Font;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * One entity of the model. myList1 holds its Attributes and Entity_constraint its
 * check_constraints. Keys has 100 slots: the primary key attributes' indexes into myList1 first,
 * every other slot -1. Fkeys lists the foreign key attribute names that relations gave it.
 */
public class Entity implements Serializable {

    public String General_Name, General_Caption, After_Script, Before_Script;
    public ArrayList<Object> myList1, Entity_constraint, Entity_triggers;
    public int[] Keys;
    public ArrayList<String> Fkeys;
    public int x, y, width, height;
    public Color title_bar_inactive, table_background;
    public Font titleFont, tableFont;
}
