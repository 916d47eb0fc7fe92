/*
 * Adapts a list of CmGroupEntity groups to GroupedRecyclerViewAdapter. The counts come straight
 * from the groups list and each group's children. Every group uses one header layout and one child
 * layout, whatever the view type. The two bind callbacks receive the group or item looked up by
 * position, so subclasses only fill in bindHeaderItem and bindChildItem.
 */
package application.of.hidden.editlogo.adapter

import android.content.Context
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter
import com.donkingliang.groupedadapter.holder.BaseViewHolder

/**
 * A grouped list over CmGroupEntity groups: each group has a header row and its item rows, no
 * footer.
 */
abstract class CmGroupedListAdapter<G : CmGroupEntity<C>, C>(
    context: Context,
    private val groups: List<G>,
    private val headerLayout: Int,
    private val childLayout: Int
) : GroupedRecyclerViewAdapter(context) {

    abstract fun bindHeaderItem(holder: BaseViewHolder, data: G, groupPosition: Int)

    abstract fun bindChildItem(holder: BaseViewHolder, item: C, groupPosition: Int, childPosition: Int)

    override fun getGroupCount() = groups.size

    /**
     * For groups of 2 and 3 items this returns 3 for position 1; an out-of-range position throws
     * from the list.
     */
    override fun getChildrenCount(groupPosition: Int) = groups[groupPosition].children.size

    override fun hasHeader(groupPosition: Int) = true

    override fun hasFooter(groupPosition: Int) = false

    override fun getHeaderLayout(viewType: Int) = headerLayout

    /**
     * No footer layout is given, which matches hasFooter returning false for every group.
     */
    override fun getFooterLayout(viewType: Int) = 0

    override fun getChildLayout(viewType: Int) = childLayout

    override fun onBindHeaderViewHolder(holder: BaseViewHolder, groupPosition: Int) =
        bindHeaderItem(holder, groups[groupPosition], groupPosition)

    override fun onBindFooterViewHolder(holder: BaseViewHolder, groupPosition: Int) {
    }

    override fun onBindChildViewHolder(holder: BaseViewHolder, groupPosition: Int, childPosition: Int) =
        bindChildItem(holder, groups[groupPosition].children[childPosition], groupPosition, childPosition)
}
