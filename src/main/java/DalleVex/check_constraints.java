package DalleVex;

import java.io.Serializable;

/**
 * A check constraint of an entity or of an attribute; sql_query is its SQL check.
 */
public class check_constraints implements Serializable {

    public String General_name, General_caption, sql_query;
    public boolean not_for_replication, disabled;
}
