/*
 * Builds the item list for a settings screen: an untitled header, one standalone toggle, a titled
 * section of 21 toggles separated by EmptyTaskHelper items, and a closing footer. Each call
 * rebuilds every item and supplier object. Position and the trailing int change together: SINGLE
 * with 40, TOP and BOTTOM with 32, and unpositioned middle rows with 48.
 */
package unnamed;

import java.util.ArrayList;

public final class SettingsListFragment extends BaseListFragment {
    /**
     * The list mixes headers, toggles, separators and a footer, so it stays a raw ArrayList.
     */
    @Override
    public final ArrayList buildItems() {
        ArrayList items = new ArrayList();
        // This first header gets a null resource id, unlike the datagroups header below.
        items.add(new HeaderItem((Integer)null));

        // This is the only toggle using the seven-argument form: it takes a FragmentAction bound
        // to this fragment in place of a FlagSetter, and an extra null Integer before its 40.
        items.add(
                new ToggleItem(
                        com.ralnevio.dr.fullauthrfid.R.string.strReadEid,
                        new ValueSupplier2(29),
                        new FragmentAction(7, this),
                        null,
                        Position.SINGLE,
                        (Integer)null,
                        40
                )
        );

        // Starts the section that holds every remaining toggle, labels 101 to 121.
        items.add(
                new HeaderItem(
                        Integer.valueOf(com.ralnevio.dr.fullauthrfid.R.string.strDatagroups)
                )
        );

        // This is the first row of the section, so it is TOP with 32; if a row is inserted before
        // it, move TOP and 32 to the new row and give this one null and 48.
        items.add(
                new ToggleItem(
                        ResourceStrings.labelFor(this, 101),
                        new IndexedSupplier(2),
                        new FlagSetter(11),
                        new IndexedSupplier(18),
                        Position.TOP,
                        32
                )
        );
        // An EmptyTaskHelper sits between each pair of adjacent toggles in the section, 20 in all,
        // and none follows the last toggle.
        items.add(new EmptyTaskHelper());
        // Across the section, each FlagSetter index from 3 to 23 is used exactly once, not in
        // label order, so a new toggle needs an index not yet taken.
        items.add(
                new ToggleItem(
                        ResourceStrings.labelFor(this, 102),
                        new IndexedSupplier(26),
                        new FlagSetter(21),
                        new IndexedGetter(1),
                        (Position)null,
                        48
                )
        );
        items.add(new EmptyTaskHelper());
        // IndexedSupplier indices in the second and fourth arguments cover 0 to 29 once each;
        // reusing one would bind two toggles to the same index.
        items.add(
                new ToggleItem(
                        ResourceStrings.labelFor(this, 103),
                        new IndexedGetter(2),
                        new FlagSetter(22),
                        new IndexedSupplier(7),
                        (Position)null,
                        48
                )
        );
        items.add(new EmptyTaskHelper());
        // Labels come from consecutive codes 101 to 121 passed to ResourceStrings.labelFor with
        // this fragment, one per toggle in list order.
        items.add(
                new ToggleItem(
                        ResourceStrings.labelFor(this, 104),
                        new IndexedSupplier(14),
                        new FlagSetter(16),
                        new IndexedSupplier(29),
                        (Position)null,
                        48
                )
        );
        items.add(new EmptyTaskHelper());
        // IndexedGetter indices in this list run from 0 to 5, each used once, and this row takes
        // two of them.
        items.add(
               new ToggleItem(
                        ResourceStrings.labelFor(this, 105),
                        new IndexedGetter(3),
                        new FlagSetter(23),
                        new IndexedGetter(4),
                        null,
                        48
                )
        );

        items.add(new EmptyTaskHelper());


        // ValueSupplier2 indices here are 23 to 29, each used once, including 29 on the standalone
        // toggle at the top.
        items.add(
                new ToggleItem(
                        ResourceStrings.labelFor(this, 106),
                        new IndexedGetter(5),
                        new FlagSetter(3),
                        new ValueSupplier2(23),
                        (Position)null,
                        48
                )
        );

        items.add(new EmptyTaskHelper());
        items.add(
               new ToggleItem(
                        ResourceStrings.labelFor(this, 107),
                        new ValueSupplier2(24),
                        new FlagSetter(4),
                        new ValueSupplier2(25),
                        (Position)null,
                        48
                )
        );
        items.add(new EmptyTaskHelper());
        items.add(
                new ToggleItem(
                        ResourceStrings.labelFor(this, 108),
                        new ValueSupplier2(26),
                        new FlagSetter(5),
                        new ValueSupplier2(27),
                        null,
                        48
                )
        );


        items.add(new EmptyTaskHelper());
        items.add(
                new ToggleItem(
                        ResourceStrings.labelFor(this, 109),
                        new ValueSupplier2(28),
                        new FlagSetter(6),
                        new IndexedSupplier(0),
                        (Position)null,
                        48
                )
        );
        items.add(new EmptyTaskHelper());
        items.add(
                new ToggleItem(
                        ResourceStrings.labelFor(this, 110),
                        new IndexedSupplier(1),
                        new FlagSetter(7),
                        new IndexedSupplier(3),
                        (Position)null,
                        48
                )
        );
        items.add(new EmptyTaskHelper());
        items.add(
                new ToggleItem(
                        ResourceStrings.labelFor(this, 111),
                          new IndexedSupplier(4),
                        new FlagSetter(8),
                        new IndexedSupplier(5),
                        (Position)null,
                        48
                )
        );
        items.add(new EmptyTaskHelper());
        items.add(
                new ToggleItem(
                        ResourceStrings.labelFor(this, 112),
                        new IndexedSupplier(6),
                        new FlagSetter(9),
                        new IndexedSupplier(8),
                        (Position)null,
                        48
                )
        );
        items.add(new EmptyTaskHelper());
        items.add(
                new ToggleItem(
                        ResourceStrings.labelFor(this, 113),
                        new IndexedSupplier(9),
                        new FlagSetter(10),
                        new IndexedSupplier(10),
                        (Position)null,
                        48
                )
        );
        items.add(new EmptyTaskHelper());
        items.add(
                new ToggleItem(
                        ResourceStrings.labelFor(this, 114),
                        new IndexedSupplier(11),
                        new FlagSetter(12),
                        new IndexedSupplier(12),
                        (Position)null,
                        48
                )
        );
        items.add(new EmptyTaskHelper());
        items.add(
                new ToggleItem(
                        ResourceStrings.labelFor(this, 115),
                        new IndexedSupplier(13),
                        new FlagSetter(13),
                        new IndexedSupplier(15),
                        (Position)null,
                        48
                )
        );
        items.add(new EmptyTaskHelper());
        items.add(
                new ToggleItem(
                        ResourceStrings.labelFor(this, 116),
                        new IndexedSupplier(16),
                        new FlagSetter(14),
                        new IndexedSupplier(17),
                        (Position)null,
                        48
                )
        );
        items.add(new EmptyTaskHelper());
        items.add(
                new ToggleItem(
                        ResourceStrings.labelFor(this, 117),
                        new IndexedSupplier(19),
                        new FlagSetter(15),
                        new IndexedSupplier(20),
                        (Position)null,
                        48
                )
        );
        items.add(new EmptyTaskHelper());
        items.add(
                new ToggleItem(
                        ResourceStrings.labelFor(this, 118),
                        new IndexedSupplier(21),
                        new FlagSetter(17),
                        new IndexedSupplier(22),
                        (Position)null,
                        48
                )
        );
        items.add(new EmptyTaskHelper());
        items.add(
                new ToggleItem(
                        ResourceStrings.labelFor(this, 119),
                      new IndexedSupplier(23),
                        new FlagSetter(18),
                        new IndexedSupplier(24),
                        (Position)null,
                        48
                )
        );
        items.add(new EmptyTaskHelper());
        items.add(
                new ToggleItem(
                        ResourceStrings.labelFor(this, 120),
                        new IndexedSupplier(25),
                        new FlagSetter(19),
                        new IndexedSupplier(27),
                        (Position)null,
                        48
                )
        );
        items.add(new EmptyTaskHelper());
        // This is the last row of the section: BOTTOM with 32 and no separator after it; if a row
        // is appended, move these values to the new last row.
        items.add(
                new ToggleItem(
                        ResourceStrings.labelFor(this, 121),
                        new IndexedSupplier(28),
                        new FlagSetter(20),
                        new IndexedGetter(0),
                        Position.BOTTOM,
                        32
                )
        );

        // The footer always ends the list, after the section's last toggle.
        items.add(new FooterItem());
        return items;
    }
}
