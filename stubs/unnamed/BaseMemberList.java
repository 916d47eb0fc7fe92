// Stand-in for dx's package-private MemberListParser (com.android.dx.cf.direct), as
// unnamed/FieldMemberList extends it: the class file, the defining class, the member count and the
// attribute factory, and the hooks a member list fills in.
package unnamed;

import com.android.dx.cf.direct.AttributeFactory;
import com.android.dx.cf.direct.DirectClassFile;
import com.android.dx.cf.iface.AttributeList;
import com.android.dx.cf.iface.Member;
import com.android.dx.rop.cst.CstNat;
import com.android.dx.rop.cst.CstType;

public abstract class BaseMemberList {
    public final DirectClassFile cf;
    public final CstType definer;
    public final int count;
    public final AttributeFactory attributes;

    public BaseMemberList(DirectClassFile cf, CstType definer, int count, AttributeFactory attributes) {
        this.cf = cf;
        this.definer = definer;
        this.count = count;
        this.attributes = attributes;
    }

    /** The number of members. */
    public final int size() {
        return count;
    }

    public abstract Member createMember(int i, int accessFlags, CstNat nat, AttributeList attributes);

    public abstract int getAttributeContext();

    public abstract String getTypeName();

    public abstract String flagsToString(int flags);
}
