package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3104161.ChangePasswordActivity;
import cn.ralrotra.client3104161.ChangeUsernameActivity;
import cn.ralrotra.client3104161.LoginActivity;
import cn.ralrotra.client3104161.ManageAccountActivity;
import cn.ralrotra.client3104161.UserInfoActivity;

final class ManageAccountItemClickListener
  implements AdapterView.OnItemClickListener
{
  private ManageAccountLayout layout;

  ManageAccountItemClickListener(ManageAccountLayout paramManageAccountLayout, ManageAccountActivity paramManageAccountActivity)
  {
    this.layout = paramManageAccountLayout;
  }

  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    Intent localIntent = new Intent();
    switch (paramInt)
    {
    case 0:
      localIntent.setClass(this.layout.activity, ChangeUsernameActivity.class);
      break;
    case 1:
      localIntent.setClass(this.layout.activity, ChangePasswordActivity.class);
      break;
    case 2:
      localIntent.setClass(this.layout.activity, LoginActivity.class);
      break;
    case 3:
      localIntent.setClass(this.layout.activity, UserInfoActivity.class);
      break;
    default:
      break;
    }
    localIntent.putExtra("isExtends", true);
    this.layout.activity.startActivity(localIntent);
  }
}
