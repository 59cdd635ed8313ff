/*
 * Pager adapter for the tabbed results screen. addTab appends a title and a type code to parallel
 * lists, and getItem builds a new fragment for the code at a position. Codes 10 to 60 select
 * specific result fragments; any other code yields an empty ScanFragmentBase.
 */
package unnamed;

import android.os.Bundle;

import com.ralnevio.documentreader.demo.ResultsActivityTabbed;

import java.util.ArrayList;

public final class ResultsPagerAdapter extends TitledPagerAdapter
{
  public final ArrayList tabTypes;
  public final boolean showMetadata;

  public ResultsPagerAdapter(ResultsActivityTabbed resultsActivityTabbed, boolean showMetadata)
  {
    super(resultsActivityTabbed.getSupportFragmentManager(), resultsActivityTabbed.lifecycleRegistry);
    this.tabTypes = new ArrayList();
    this.showMetadata = showMetadata;
  }
  
  @Override
  public final int getCount() {
    return tabTypes.size();
  }
  
  @Override
  public final ScanFragmentBase getItem(int i) {
    ScanFragmentBase fragment;
    int intValue = ((Integer) tabTypes.get(i)).intValue();
    // 10 gives ResultsFragment, 20 ResultsTabFragment, 30 ItemClickListener, 40
    // DetailsTabFragment, 50 ExtraTabFragment and 60 VerificationResultsFragment.
    if (intValue != 10) {
      if (intValue != 20) {
        if (intValue != 30) {
          if (intValue != 40) {
            if (intValue != 50) {
              if (intValue != 60) {
                return new ScanFragmentBase();
              }
              fragment = new VerificationResultsFragment();
              Bundle bundle = new Bundle();
              // Only code 60 receives the metadata flag, passed as the SHOW_METADATA argument.
              bundle.putBoolean("SHOW_METADATA", showMetadata);
              fragment.setArguments(bundle);
              return fragment;
            }
            return new ExtraTabFragment();
          }
          return new DetailsTabFragment();
        }
        return new ItemClickListener();
      }
      return new ResultsTabFragment();
    }
    return new ResultsFragment();
  }
  
  /**
   * Title and type are added together, so index i in both lists refers to the same tab.
   */
  public void addTab(int i, String str) {
    titles.add(str);
    tabTypes.add(Integer.valueOf(i));
  }
}
