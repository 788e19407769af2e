package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Stand-in for androidx.databinding:viewbinding, which no reachable registry serves: the one
 * interface that the generated binding classes implement.
 */
public interface ViewBinding {
    @NonNull
    View getRoot();
}
