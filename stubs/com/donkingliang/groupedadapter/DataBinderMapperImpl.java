// Stand-in for GroupedRecyclerViewAdapter (com.donkingliang.groupedadapter): the library's data binding
// mapper, which the app's generated DataBinderMapperImpl lists as a dependency. The library binds
// none of its own layouts, so like the base adapters' mapper it knows no layout and no BR id.
package com.donkingliang.groupedadapter;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
