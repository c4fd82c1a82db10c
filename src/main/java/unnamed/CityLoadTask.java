/*
 * Loads the child list for the tapped city on a worker thread, then either opens the next picker
 * level or shows why it can't. The view's pre-city list grows by the tapped city only while the
 * next screen's extras are built. It shrinks again before the call returns, so this level keeps
 * its own path. The progress dialog shown by CityItemClickListener is dismissed on the success,
 * failure and exception paths.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import cn.ralrotra.client3104161.BaseActivity;
import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.view.WeShopSelectCityView;

import java.util.ArrayList;

/**
 * Loads the children of the tapped city and opens the next level. It runs on a worker thread, so
 * its dialogs are shown on the UI thread; startActivityForResult is called off the UI thread.
 */
final class CityLoadTask implements Runnable {
  private CityItemClickListener click;

  CityLoadTask(CityItemClickListener click) {
    this.click = click;
  }

  @Override
  public final void run() {
    try {

      WeShopSelectCityView view = this.click.adapter.view;
      CityInfo city = (CityInfo) this.click.adapter.cities.get(this.click.position);
      // The tapped city's id selects which child list the server returns.
      CityListResult cr = ApiClient.fetchCityList(WeShopSelectCityView.getActivity(view), city.id);
      
      // A failed status shows the server's message, with an OK button handled by
      // CityErrorDialogListener.
      if (!cr.status.success) {
        WeShopSelectCityView.getActivity(view).runOnUiThread(() -> new AlertDialog.Builder(WeShopSelectCityView.getActivity(this.click.adapter.view)).setIcon(
          R.drawable.dialog_warning).setTitle(
          R.string.dialog_alert_title).setMessage(cr.status.message).setNeutralButton(
          R.string.dialog_btn_ok, new CityErrorDialogListener(this)).show());
      }
      else {
        
        // A successful reply with no child cities shows a not-supported alert instead of opening a
        // new level.
        if (cr.hasCities) {
          WeShopSelectCityView.getPreCities(this.click.adapter.view).add(
            (CityInfo) this.click.adapter.cities.get(this.click.position));
          
          Intent next = new Intent(WeShopSelectCityView.getActivity(this.click.adapter.view), BaseActivity.class);
          Bundle b = new Bundle();
          // Prepending the path makes those cities the header rows of the next list. For example,
          // path [A, B] gives rows A, B, then B's children.
          cr.cities.addAll(0, WeShopSelectCityView.getPreCities(this.click.adapter.view));
          b.putSerializable("cityListInfo", cr);
          b.putInt("level", WeShopSelectCityView.getLevel(this.click.adapter.view) + 1);
          // The clone is bundled so the removal below does not shrink the list the next level
          // receives. Example: path [A] plus tapped B becomes [A, B]; the clone keeps [A, B] while
          // this view drops back to [A].
          b.putParcelableArrayList("preCity", (ArrayList)WeShopSelectCityView.getPreCities(this.click.adapter.view).clone());
          
          WeShopSelectCityView.getPreCities(this.click.adapter.view)
            .remove(WeShopSelectCityView.getPreCities(this.click.adapter.view).size() - 1);
          
          next.putExtras(b);
          ActionItem action = new ActionItem();
          action.actionType = 200005;
          next.putExtra("ActionItem", action);
          
          // Request code 60234 is the code CitySelectResultHandler checks when it relays the
          // child's result.
          WeShopSelectCityView.getActivity(this.click.adapter.view).startActivityForResult(next,
            60234);
        } else {
          WeShopSelectCityView.getActivity(view).runOnUiThread(() -> new AlertDialog.Builder(WeShopSelectCityView.getActivity(this.click.adapter.view)).setIcon(
            R.drawable.dialog_warning).setTitle(
            R.string.dialog_alert_title).setMessage(
            R.string.service_not_supported).setNeutralButton(
            R.string.dialog_btn_ok, new CityLimitDialogListener(this)).show());
        }
      }

      WeShopSelectCityView.getProgressDialog(this.click.adapter.view).dismiss();
    } catch (Exception e) {
      // In this path the dialog is dismissed first, then a retry message is shown on the UI
      // thread.
      WeShopSelectCityView.getProgressDialog(this.click.adapter.view).dismiss();
      e.printStackTrace();
      WeShopSelectCityView.getActivity(this.click.adapter.view).runOnUiThread(() -> new AlertDialog.Builder(WeShopSelectCityView.getActivity(this.click.adapter.view)).setIcon(
        R.drawable.dialog_warning).setTitle(
        R.string.dialog_alert_title).setMessage(R.string.member_weinxin_login_failure_retry).setNeutralButton(
        R.string.dialog_btn_ok, new CityErrorDialogListener(this)).show());
    }
  }
}
