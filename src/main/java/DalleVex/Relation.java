package DalleVex;

import java.awt.Color;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * One relationship between a parent and a child entity, named by their General_Name.
 * BreakPoints holds the java.awt.Point bends of its line; key_parent and key_child pair the
 * parent's key attributes with the child's by position.
 */
public class Relation implements Serializable {

    public String name, caption, description, parent_entity_name, child_entity_name;
    public String parent_Update, parent_Delete, child_Insert, child_Update;
    public boolean disabled_foreign_key_constraint, not_for_replication;
    public Color linecolor;
    public int thickness;
    public ArrayList<Object> BreakPoints;
    public ArrayList<String> key_parent = new ArrayList<>();
    public ArrayList<String> key_child = new ArrayList<>();
}
