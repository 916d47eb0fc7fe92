// Stand-in for Anko's view properties org.jetbrains.anko.backgroundResource and textColor:
// write-only properties that set a view's background resource and a TextView's text colour.
package org.jetbrains.anko

import android.view.View
import android.widget.TextView

var View.backgroundResource: Int
    get() = throw AnkoException("Property does not have a getter")
    set(v) = setBackgroundResource(v)

var TextView.textColor: Int
    get() = throw AnkoException("Property does not have a getter")
    set(v) = setTextColor(v)
