// Stand-in for SwipeRevealLayout (com.chauthai.swipereveallayout): keeps the open/closed state of recycled
// SwipeRevealLayouts by an id, restores it on bind, closes a layout by id, and optionally keeps only one open.
package com.chauthai.swipereveallayout;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ViewBinderHelper {
    private final Set<String> openIds = new HashSet<>();
    private final Map<String, SwipeRevealLayout> layoutsById = new HashMap<>();
    private final Map<SwipeRevealLayout, String> idsByLayout = new HashMap<>();
    private boolean openOnlyOne;

    public void bind(SwipeRevealLayout layout, String id) {
        String previousId = idsByLayout.remove(layout);
        if (previousId != null && layoutsById.get(previousId) == layout) layoutsById.remove(previousId);
        SwipeRevealLayout previousLayout = layoutsById.get(id);
        if (previousLayout != null && previousLayout != layout) idsByLayout.remove(previousLayout);
        layoutsById.put(id, layout);
        idsByLayout.put(layout, id);

        layout.setStateListener((l, opened) -> {
            String layoutId = idsByLayout.get(l);
            if (layoutId == null) return;
            if (opened) {
                if (openOnlyOne) closeOthers(layoutId);
                openIds.add(layoutId);
            } else {
                openIds.remove(layoutId);
            }
        });

        if (openIds.contains(id)) layout.open(false);
        else layout.close(false);
    }

    public void closeLayout(String id) {
        openIds.remove(id);
        SwipeRevealLayout layout = layoutsById.get(id);
        if (layout != null) layout.close(true);
    }

    /** When true, opening one layout closes every other layout bound to this helper. */
    public void setOpenOnlyOne(boolean openOnlyOne) {
        this.openOnlyOne = openOnlyOne;
        // The library's setOpenOnlyOne only stores the flag. This stub also closes, at once, every
        // layout that is already open but one. Which layout stays open is whatever the HashSet's
        // iterator returns first.
        if (openOnlyOne && openIds.size() > 1) {
            String keep = openIds.iterator().next();
            closeOthers(keep);
        }
    }

    private void closeOthers(String keepId) {
        for (String other : new HashSet<>(openIds)) {
            if (other.equals(keepId)) continue;
            openIds.remove(other);
            SwipeRevealLayout layout = layoutsById.get(other);
            if (layout != null) layout.close(true);
        }
    }
}
