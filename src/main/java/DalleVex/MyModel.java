package DalleVex;

import javax.swing.table.AbstractTableModel;

/**
 * Read-only model of an entity frame's attribute table. A column's class is that of its value in
 * row pkno, the last primary-key row, so the JLabel markers of column 0 reach Renderer. With
 * pkno -1 or out of range every column is a plain Object column.
 */
public class MyModel extends AbstractTableModel {

    Object[][] data;
    String[] columnNames;
    int pkno;

    public MyModel(Object[][] data, String[] columnNames, int pkno) {
        this.data = data;
        this.columnNames = columnNames;
        this.pkno = pkno;
    }

    @Override
    public int getRowCount() {
        return data.length;
    }

    @Override
    public int getColumnCount() {
        return columnNames.length;
    }

    @Override
    public String getColumnName(int column) {
        return columnNames[column];
    }

    @Override
    public Object getValueAt(int row, int column) {
        return data[row][column];
    }

    @Override
    public Class<?> getColumnClass(int column) {
        if (pkno >= 0 && pkno < data.length && data[pkno][column] != null) {
            return data[pkno][column].getClass();
        }
        return Object.class;
    }
}
