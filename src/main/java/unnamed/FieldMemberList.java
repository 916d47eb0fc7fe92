package unnamed;

import com.android.dx.cf.direct.AttributeFactory;
import com.android.dx.cf.direct.DirectClassFile;
import com.android.dx.cf.iface.AttributeList;
import com.android.dx.cf.iface.Member;
import com.android.dx.cf.iface.StdField;
import com.android.dx.cf.iface.StdFieldList;
import com.android.dx.rop.code.AccessFlags;
import com.android.dx.rop.cst.CstNat;
import com.android.dx.rop.cst.CstType;

/**
 * Member list parser that collects the fields of a class into a {@link StdFieldList}.
 */
public final class FieldMemberList extends BaseMemberList {
    /**
     * {@code non-null;} list of fields
     */
    public final StdFieldList fields;

    /**
     * Constructs instance.
     *
     * @param cf         {@code non-null;} file for the class
     * @param definer    {@code non-null;} class that defines the fields
     * @param count      {@code >= 0;} the number of fields
     * @param attributes {@code non-null;} attribute factory to use
     */
    public FieldMemberList(DirectClassFile cf, CstType definer, int count,
                               AttributeFactory attributes) {
        super(cf, definer, count, attributes);
        // size() is the count given to the superclass, so there is one slot per field.
        this.fields = new StdFieldList(size());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Member createMember(int i, int accessFlags, CstNat nat,
                                  AttributeList attributes) {
        // Fields take their defining class from the definer passed to the constructor.
        StdField f =
                new StdField(definer, accessFlags, nat, attributes);

        // Slot i is filled as each field is parsed; i must be below that count.
        fields.set(i, f);
        return f;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getAttributeContext() {
        // Makes the attribute factory parse attributes in field context.
        return AttributeFactory.CTX_FIELD;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getTypeName() {
        return "field";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String flagsToString(int flags) {
        // Renders access flags using the field-specific flag names.
        return AccessFlags.fieldString(flags);
    }
}
