// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library): the library's data binding
// mapper, which the app's generated DataBinderMapperImpl lists as a dependency. The library binds
// none of its own layouts, so like the base adapters' mapper it knows no layout and no BR id.
package com.chad.library;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
