package DalleVex;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One attribute (column) of an entity. The flags Not_Null, Unique, Identity, not_for_replication
 * and sparse hold "True" or "False". Attribute_constraint holds its check_constraints.
 */
public class Attributes implements Serializable {

    public String General_Name, General_caption, DataType, datatype_length, Not_Null, Unique,
            default_value, Identity, identity_seed, identity_increment, not_for_replication, sparse;
    public ArrayList<Object> Attribute_constraint;
}
