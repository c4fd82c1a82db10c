/*
 * Lists the receiver addresses held by the address-management view, reading that view's list on
 * every call so the rows follow its current contents. Each row shows the name, phone, city and
 * address text and a default badge. Tapping the name selects the address, and tapping the phone
 * opens it for editing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralrotra.client3104161.BaseActivity;
import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.view.WeShopReceiverAddressMgtView;

public final class ReceiverAddressAdapter extends BaseAdapter {
	BaseActivity activity;
	final WeShopReceiverAddressMgtView view;
	private LayoutInflater inflater;

	public ReceiverAddressAdapter(final WeShopReceiverAddressMgtView view, final BaseActivity activity) {
		this.view = view;
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
	}

	@Override
	public final int getCount() {
		return WeShopReceiverAddressMgtView.getAddressList(this.view).addresses.size();
	}

	@Override
	public final Object getItem(final int position) {
		return WeShopReceiverAddressMgtView.getAddressList(this.view).addresses.get(position);
	}

	@Override
	public final long getItemId(final int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View v, final ViewGroup parent) {
		ReceiverViewHolder holder;
		
		// Only a null view is inflated; any non-null view is taken to carry the ReceiverViewHolder
		// tag set here.
		if (v == null) {
			v = this.inflater.inflate(R.layout.select_receiver_row, null);
			holder = new ReceiverViewHolder(this.view);
			
			holder.nameView = (TextView) v.findViewById(R.id.recv_name);
			holder.phoneView = (TextView) v.findViewById(R.id.recv_phone);
			holder.cityView = (TextView) v.findViewById(R.id.recv_city);
			holder.addressView = (TextView) v.findViewById(R.id.recv_address);
			holder.defaultView = (TextView) v.findViewById(R.id.recv_default);
			v.setTag(holder);
		}
		else {
			holder = (ReceiverViewHolder) v.getTag();
		}
		
		ReceiverAddress addr = WeShopReceiverAddressMgtView.getAddressList(this.view).addresses.get(position);
		// Both branches set the visibility, so a recycled row cannot keep the badge of an earlier
		// default address.
		if (addr.isDefault) {
			holder.defaultView.setVisibility(View.VISIBLE);
		}
		else {
			holder.defaultView.setVisibility(View.GONE);
		}

		holder.nameView.setText(addr.name);
		holder.phoneView.setText(addr.mobile);
		holder.cityView.setText(addr.cityName);
		holder.addressView.setText(addr.address);
		
		// Listeners are rebuilt on every bind because a recycled row may now show a different
		// index.
		holder.nameView.setOnClickListener(new ReceiverSelectClickListener(this, position));
		holder.phoneView.setOnClickListener(new ReceiverEditClickListener(this, position));
		
		return v;
	}
}
