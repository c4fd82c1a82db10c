/*
 * Handles a tap on a row of the city picker list. It compares the row index with the view's level
 * to choose between going back, loading the next level and returning the final pick. A non-header
 * row below level 2 hands the work to a CityLoadTask thread, which then owns the progress dialog;
 * every other path dismisses the dialog here.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.ralrotra.client3104161.view.WeShopSelectCityView;

final class CityItemClickListener implements View.OnClickListener {
  final CityListAdapter adapter;
  final int position;

  CityItemClickListener(CityListAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public final void onClick(View v) {
    WeShopSelectCityView.getProgressDialog(this.adapter.view).show();

    // Rows before index level are the ancestor cities that CityLoadTask prepends to each new list,
    // so only later rows are real choices.
    if (this.position >= WeShopSelectCityView.getLevel(this.adapter.view)) {
      if (WeShopSelectCityView.getLevel(this.adapter.view) < 2) {
        Thread t = new Thread(new CityLoadTask(this));
        t.start();
        return;
      }
      else {
        // The pick is appended so the returned preCity list holds the whole path.
        // CitySelectResultHandler passes result 10000 back up through each earlier level.
        WeShopSelectCityView.getPreCities(this.adapter.view).add(
        		(CityInfo) this.adapter.cities.get(this.position));
        
        Intent result = new Intent();
        Bundle b = new Bundle();
        b.putParcelableArrayList("preCity", WeShopSelectCityView.getPreCities(this.adapter.view));
        result.putExtras(b);
        WeShopSelectCityView.getActivity(this.adapter.view).setResult(10000, result);
        WeShopSelectCityView.getActivity(this.adapter.view).finish();
      }
    }
    else {
      // At level 2, row 1 closes just this screen. Row 0 also sets 10001, which
      // CitySelectResultHandler on level 1 answers by finishing as well, so the user goes back two
      // levels.
      if (this.position == 1) {
        WeShopSelectCityView.getActivity(this.adapter.view).finish();
      }
      else if (this.position == 0) {
        if (WeShopSelectCityView.getLevel(this.adapter.view) == 2) {
          WeShopSelectCityView.getActivity(this.adapter.view).setResult(10001);
        }
        WeShopSelectCityView.getActivity(this.adapter.view).finish();
      }
    }

    // Not reached when CityLoadTask has been started: that task dismisses the dialog when loading
    // finishes.
    WeShopSelectCityView.getProgressDialog(this.adapter.view).dismiss();
  }
}
