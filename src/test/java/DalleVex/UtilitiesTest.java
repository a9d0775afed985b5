/*
 * JUnit tests for the page geometry, naming and delete rules in Utilities. Each test starts the
 * modeler, chooses New and afterwards disposes every window. Most tests put relations straight
 * into ERModeler.relationlist through relation, and create entities through the real toolbar and
 * popup menu. They then check Utilities' results against hand-worked coordinates and lists.
 */
package DalleVex;

import static DalleVex.Ui.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The rules in Utilities that the jobs rest on: finding relations and break points on the page,
 * anchors, names, and what a delete takes along.
 */
class UtilitiesTest {

    ERModeler modeler;
    Utilities ut = new Utilities();

    @BeforeEach
    void startAndNew() {
        modeler = start();
        menu(modeler, "New");
    }

    @AfterEach
    void close() {
        closeAll();
    }

    /**
     * Builds a relation without the designer and appends it to the shared relationlist, so the
     * list index is the order of calls; bends become its BreakPoints in order.
     */
    static Relation relation(String name, String parent, String child, List<String> childKeys, Point... bends) {
        Relation rt = new Relation();
        rt.name = name;
        rt.parent_entity_name = parent;
        rt.child_entity_name = child;
        rt.key_child.addAll(childKeys);
        // The cast passes the Point array itself as the varargs to List.of, so each bend becomes
        // one element.
        rt.BreakPoints = new ArrayList<>(List.of((Object[]) bends));
        ERModeler.relationlist.add(rt);
        return rt;
    }

    @Test
    void findRelationTestsTheSegmentsThatAreDrawn() {
        createEntity(modeler, 100, 50);   // Entity1, 150x100: centre (175,100)
        createEntity(modeler, 400, 300);  // Entity2
        relation("Relation1", "Entity1", "Entity2", List.of());
        // No bends: from the parent's centre to the child's top-left corner.
        assertEquals(0, ut.findRelation(289, 201));
        assertEquals(-1, ut.findRelation(289, 230));

        ERModeler.relationlist.clear();
        relation("Relation1", "Entity1", "Entity2", List.of(), new Point(300, 100));
        // One bend: the parent's right-edge anchor (250,100) to the bend, then the bend to the
        // child's top-left corner (400,300).
        assertEquals(0, ut.findRelation(280, 100));
        assertEquals(0, ut.findRelation(350, 200));
        assertEquals(-1, ut.findRelation(200, 300));
    }

    @Test
    void findBreakPointMatchesWithinFourPixels() {
        relation("Relation1", "A", "B", List.of(), new Point(10, 10));
        relation("Relation2", "A", "B", List.of(), new Point(100, 50), new Point(200, 80));
        // "1,1" means relation index 1, bend index 1: (204,76) is 4 off in x and in y from the
        // bend (200,80), while (205,80) is 5 off in x.
        assertEquals("1,1", ut.findBreakPoint(204, 76));
        assertNull(ut.findBreakPoint(205, 80));
    }

    @Test
    void isOnLineAllowsFivePixelsOnSlantsButNoneOnStraightLines() {
        // On y = x, the point (3,5) is 2 off in y and counts; (3,12) is 9 off and does not.
        assertTrue(ut.isOnLine(3, 5, 0, 0, 10, 10));
        assertFalse(ut.isOnLine(3, 12, 0, 0, 10, 10));
        assertTrue(ut.isOnLine(53, 10, 10, 10, 50, 10), "the box is widened at the ends");
        assertFalse(ut.isOnLine(56, 10, 10, 10, 50, 10));
        assertFalse(ut.isOnLine(31, 11, 10, 10, 50, 10), "a horizontal line needs the exact y");
    }

    @Test
    void calculateAnchorPicksTheCornerOrEdgeFacingTheTarget() {
        // The expected points put the box at x 100 to 180 and y 50 to 90. A target to the right
        // gives the middle of the right edge (180,70), one above gives the middle of the top edge
        // (140,50), one below and to the right gives the corner (180,90), and one to the left
        // gives the middle of the left edge (100,70).
        assertArrayEquals(new int[]{180, 70}, ut.calculateAnchor(100, 50, 300, 60, 40, 80));
        assertArrayEquals(new int[]{140, 50}, ut.calculateAnchor(100, 50, 120, 0, 40, 80));
        assertArrayEquals(new int[]{180, 90}, ut.calculateAnchor(100, 50, 300, 200, 40, 80));
        assertArrayEquals(new int[]{100, 70}, ut.calculateAnchor(100, 50, 20, 60, 40, 80));
        assertArrayEquals(new int[]{100, 50}, ut.calculateAnchor(100, 50, 120, 60, 40, 80), "inside the box");
    }

    @Test
    void namesTakeTheLowestFreeNumber() {
        createEntity(modeler, 10, 10);
        createEntity(modeler, 200, 10);
        createEntity(modeler, 400, 10);
        popup("Entity2", "Delete");
        answer("Yes");
        // With Entity1 and Entity3 left, 2 is the lowest free number; with Relation1 and Relation3
        // present, the same holds for relations.
        assertEquals("Entity2", ut.generate_Entity_Name());
        relation("Relation1", "Entity1", "Entity3", List.of());
        relation("Relation3", "Entity1", "Entity3", List.of());
        assertEquals("Relation2", ut.generate_Relation_Name());
    }

    @Test
    void deletingAnEntityDeletesEachLinkedRelationOnce() {
        createEntity(modeler, 10, 10);
        createEntity(modeler, 200, 10);
        createEntity(modeler, 400, 10);
        entity("Entity2").Fkeys = new ArrayList<>(List.of("a"));
        entity("Entity3").Fkeys = new ArrayList<>(List.of("b", "c"));
        relation("Relation1", "Entity1", "Entity2", List.of("a"));
        relation("Relation2", "Entity2", "Entity3", List.of("b"));
        relation("Relation3", "Entity1", "Entity3", List.of("c"));
        popup("Entity1", "Delete");
        // Entity1 is parent in Relation1 and Relation3, so 2 linked relations go. Each child loses
        // only the key that its relation added: "a" from Entity2 and "c" from Entity3.
        assertTrue(answer("Yes").startsWith("The Entity has 2 Linked Relations."));
        assertEquals(1, ERModeler.relationlist.size());
        assertEquals("Relation2", ((Relation) ERModeler.relationlist.get(0)).name);
        assertEquals(List.of(), entity("Entity2").Fkeys);
        assertEquals(List.of("b"), entity("Entity3").Fkeys);
        assertEquals(2, ERModeler.entitylist.size());
    }

    @Test
    void deletingARelationRemovesOnlyAsManyForeignKeysAsItAdded() {
        createEntity(modeler, 10, 10);
        createEntity(modeler, 200, 10);
        entity("Entity2").Fkeys = new ArrayList<>(List.of("x", "y", "x"));
        relation("Relation1", "Entity1", "Entity2", List.of("x"));
        ut.delete_relationship(0, 0);
        // Only the first "x" goes, because the relation added a single one; "y" and the second "x"
        // stay in order.
        assertEquals(List.of("y", "x"), entity("Entity2").Fkeys);
        assertTrue(ERModeler.relationlist.isEmpty());
    }

    @Test
    void entityPopupDeclinedDeleteKeepsEverything() {
        createEntity(modeler, 10, 10);
        popup("Entity1", "Delete");
        assertEquals("Are You Sure You Want to Delete This Entity?", answer("No"));
        assertNotNull(entityFrame("Entity1"));
        assertEquals(1, ERModeler.entitylist.size());
    }

    @Test
    void openGivesRelationsWithoutFormatDefaultsAndTheirChildKeys() {
        createEntity(modeler, 10, 10);
        createEntity(modeler, 200, 10);
        ArrayList<Object> entities = ERModeler.entitylist;
        Relation rt = new Relation();
        rt.name = "Relation1";
        rt.parent_entity_name = "Entity1";
        rt.child_entity_name = "Entity2";
        // No colour or actions are set, so open_model must supply the defaults checked below.
        rt.key_child.add("pid");
        ArrayList<Object> relations = new ArrayList<>(List.of(rt));
        edt(() -> ut.open_model(entities, relations));
        assertEquals(Color.BLACK, rt.linecolor);
        assertEquals(List.of("None", "None"), List.of(rt.parent_Update, rt.child_Insert));
        assertEquals(List.of("pid"), entity("Entity2").Fkeys);
        // A new entity is 100 high, so one child key "pid" makes 110.
        assertEquals(110, entity("Entity2").height, "ten pixels a key");
    }
}
