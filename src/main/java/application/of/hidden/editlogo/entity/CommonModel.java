/*
 * Serializable record of an int id, a title, a content string and a selection flag. The
 * four-argument constructor and the title and content setters throw NullPointerException on null.
 * The no-argument constructor gives id 0, empty strings and false. The mask constructor fills
 * defaults for content and isSelect before delegating to the four-argument one.
 */
package application.of.hidden.editlogo.entity;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CommonModel implements Serializable {
    private int id;

    // 标题
    private String title;

    // 内容
    private String content;

    // 是否被选中
    private boolean isSelect;

    public CommonModel(int id, String title, String content, boolean isSelect) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(content, "content");
        this.id = id;
        this.title = title;
        this.content = content;
        this.isSelect = isSelect;
    }

    // 带默认参数掩码的构造：未提供的 content 与 isSelect 取默认值
    public CommonModel(int id, String title, String content, boolean isSelect, int mask, DefaultConstructorMarker marker) {
        // Example: mask 12 sets bits 4 and 8, giving content "" and isSelect false whatever was
        // passed, while mask 0 keeps both arguments. title is still null-checked by the delegate,
        // and marker is never read.
        this(id, title, (mask & 4) != 0 ? "" : content, (mask & 8) != 0 ? false : isSelect);
    }

    public CommonModel() {
        this.title = "";
        this.content = "";
    }

    public final String getContent() {
        return this.content;
    }

    public final int getId() {
        return this.id;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean isSelect() {
        return this.isSelect;
    }

    public final void setContent(String content) {
        Intrinsics.checkNotNullParameter(content, "<set-?>");
        this.content = content;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }
}
