package DalleVex;

/**
 * Read-only model of an entity frame's foreign key table: every row carries a marker, so the
 * column classes come from row 0.
 */
public class MyModel1 extends MyModel {

    public MyModel1(Object[][] data, String[] columnNames) {
        super(data, columnNames, 0);
    }
}
