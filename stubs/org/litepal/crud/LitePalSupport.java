// Replacement for LitePal (org.litepal), which the registry does not serve: only the members this
// app calls, doing the work on the app's own SQLite database, a table per model class.
package org.litepal.crud;

import org.litepal.LitePal;

/** The base of the app's stored models. */
public class LitePalSupport {

    /** Inserts this model as a new row of its class's table. */
    public boolean save() {
        // This always inserts a new row, unlike LitePal, which updates a model that was already
        // saved.
        return LitePal.save(this);
    }
}
