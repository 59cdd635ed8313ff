/*
 * Builds the rows of the ePassport settings list, in display order. First come an untitled section
 * header and a single row for reading the ePassport. Then a "Datagroups" header, one row for each
 * data group DG1 to DG16 with an EmptyTaskHelper item between each neighbouring pair, and a
 * closing footer, 35 items in all. Each row gets a string resource, three helper objects built
 * from small int codes, a Position, null and an int.
 */
package unnamed;

import com.ralnevio.dr.fullauthrfid.R;

import java.util.ArrayList;

public final class EpassportItems extends BaseListFragment {
    @Override
    public final ArrayList buildItems() {
        ArrayList rootItems = new ArrayList();
        rootItems.add(new SectionHeaderItem(null));
        // The only row in its section, so it uses Position.SINGLE. Its middle helper is bound to
        // this fragment.
        rootItems.add(new ListRowItem(R.string.strReadEpassport, new ItemLambda(6), new BoundLambda(8, this), null, Position.SINGLE,  null, 40));
        rootItems.add(new SectionHeaderItem(R.string.strDatagroups));
        // DG1 opens the group with Position.TOP and 32, like DG16 at the end. The rows between
        // pass a null position and 48.
        rootItems.add(new ListRowItem(R.string.strDG1, new ItemLambda(16), new SettingsSetter(1), new ItemLambdaSet(1), Position.TOP,  null, 32));
        // This separator follows each data group row except DG16, giving 15 separators among the
        // 16 rows.
        rootItems.add(new EmptyTaskHelper());
        rootItems.add(new ListRowItem(R.string.strDG2, new ItemLambdaSet(2), new SettingsSetter(6), new ItemLambdaSet(3),  null, null, 48));
        rootItems.add(new EmptyTaskHelper());
        rootItems.add(new ListRowItem(R.string.strDG3, new ItemLambdaSet(4), new SettingsSetter(7), new ItemLambda(13),  null, null, 48));
        rootItems.add(new EmptyTaskHelper());
        rootItems.add(new ListRowItem(R.string.strDG4, new ItemLambda(21), new SettingsSetter(4), new ItemLambdaSet(5),  null, null, 48));
        rootItems.add(new EmptyTaskHelper());
        rootItems.add(new ListRowItem(R.string.strDG5, new ItemLambdaSet(6), new SettingsSetter(8), new ItemLambdaSet(7),  null, null, 48));
        rootItems.add(new EmptyTaskHelper());
        rootItems.add(new ListRowItem(R.string.strDG6, new ItemLambdaSet(8), new SettingsSetter(9), new ItemLambda(7),  null, null, 48));
        rootItems.add(new EmptyTaskHelper());
        // DG7 to DG12 use FlagSetter with the consecutive codes 24 to 29 in place of
        // SettingsSetter. The SettingsSetter codes of the other rows are not in row order, for
        // example DG1 uses 1, DG2 uses 6 and DG13 uses 0.
        rootItems.add(new ListRowItem(R.string.strDG7, new ItemLambda(8), new FlagSetter(24), new ItemLambda(9),  null, null, 48));
        rootItems.add(new EmptyTaskHelper());
        rootItems.add(new ListRowItem(R.string.strDG8, new ItemLambda(10), new FlagSetter(25), new ItemLambda(11),  null, null, 48));
        rootItems.add(new EmptyTaskHelper());
        rootItems.add(new ListRowItem(R.string.strDG9, new ItemLambda(12), new FlagSetter(26), new ItemLambda(14),  null, null, 48));
        rootItems.add(new EmptyTaskHelper());
        rootItems.add(new ListRowItem(R.string.strDG10, new ItemLambda(15), new FlagSetter(27), new ItemLambda(17),  null, null, 48));
        rootItems.add(new EmptyTaskHelper());
        rootItems.add(new ListRowItem(R.string.strDG11, new ItemLambda(18), new FlagSetter(28), new ItemLambda(19),  null, null, 48));
        rootItems.add(new EmptyTaskHelper());
        rootItems.add(new ListRowItem(R.string.strDG12, new ItemLambda(20), new FlagSetter(29), new ItemLambda(22),  null, null, 48));
        rootItems.add(new EmptyTaskHelper());
        rootItems.add(new ListRowItem(R.string.strDG13, new ItemLambda(23), new SettingsSetter(0), new ItemLambda(24),  null, null, 48));
        rootItems.add(new EmptyTaskHelper());
        rootItems.add(new ListRowItem(R.string.strDG14, new ItemLambda(25), new SettingsSetter(2), new ItemLambda(26),  null, null, 48));
        rootItems.add(new EmptyTaskHelper());
        rootItems.add(new ListRowItem(R.string.strDG15, new ItemLambda(27), new SettingsSetter(3), new ItemLambda(28),  null, null, 48));
        rootItems.add(new EmptyTaskHelper());
        // DG16 closes the group with Position.BOTTOM, so TOP and BOTTOM bracket the rows that have
        // no position.
        rootItems.add(new ListRowItem(R.string.strDG16, new ItemLambda(29), new SettingsSetter(5), new ItemLambdaSet(0),  Position.BOTTOM, null, 32));
        // The footer must stay last so it ends the list after the final data group row.
        rootItems.add(new ListFooterItem());
        return rootItems;
    }
}
