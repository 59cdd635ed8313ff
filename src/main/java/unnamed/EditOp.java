/*
 * Holds one list edit as a type code, a start and an end, all freely mutable. Equality compares
 * all three fields, with one exception: two type-8 operations that span exactly one position also
 * count as equal when their start and end are swapped. toString prints the type as a short label
 * beside the positions.
 */
package unnamed;

public final class EditOp
{
    public int type;
    public int start;
    public int end;

    @Override
    public final
    boolean
    equals(Object o)
    {
        boolean retval;

        if (this == o)
        {
            retval = true;
        }
        else if (!(o instanceof EditOp))
        {
            retval = false;
        }
        else
        {
            EditOp op = (EditOp)o;

            if (type != op.type)
            {
                retval = false;
            }
            else if ((type == 8) && (Math.abs(end - start) == 1) &&
                     (end == op.start) && (start == op.end))
            {
                retval = true;
            }
            else if ((end != op.end) || (start != op.start))
            {
                retval = false;
            }
            else
            {
                retval = true;
            }
        }

        return retval;
    }

    @Override
    public final
    int
    hashCode()
    {
        // Combines the fields with multiplier 31. For example, type 1, start 2 and end 3 give (31
        // + 2) × 31 + 3 = 1026.
        return ((31 * type) + start) * 31 + end;
    }

    @Override
    public final
    String
    toString()
    {
        StringBuilder b = new StringBuilder();

        // The identity hash in hex comes first, so two equal operations still print differently.
        b.append(Integer.toHexString(System.identityHashCode(this)));
        b.append("[");

        String ts = null;
        int t = type;
        switch (t)
        {
            case 1: ts = "add"; break;
            case 2: ts = "rm"; break;
            case 4: ts = "up"; break;

            case 8:
                ts = "mv";
                break;

            // Any type code other than 1, 2, 4 or 8 prints as "??".
            default: ts = "??"; break;
        }

        b.append(ts);
        b.append(",s:").append(start).append("c:");
        // finish receives the builder, the end value and the closing text ",p:null]".
        return ConfigEditor.finish(b, end, ",p:null]");
    }
}
