/*
 * Callback contract for filling in a dialog's view through a ViewHolder2; being Serializable lets
 * an implementation be put into a Bundle.
 */
package com.norralix.app.widget.nicedialog;

import java.io.Serializable;

public interface ViewConvertListener extends Serializable {
    public static final long serialVersionUID = System.currentTimeMillis();
    void convertView(ViewHolder2 viewHolder, DialogConfig config);
}
