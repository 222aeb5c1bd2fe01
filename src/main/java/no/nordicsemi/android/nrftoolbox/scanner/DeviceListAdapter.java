/*
 * Backs a sectioned ListView of Bluetooth devices: a bonded section (a title plus the bonded
 * devices) appears only when bonded devices exist, followed by a not-bonded section (a title plus
 * the scanned devices, or a single placeholder row). Bonded devices enter through
 * addBondedDevices, and scanned devices through update (BLE scan batches) and
 * addNotBondedBleClassic (classic discovery); each of these calls notifyDataSetChanged. getCount,
 * getItem and getItemViewType each derive row positions from the sizes of the two lists, so all
 * three must change together. getView inflates one of three layouts according to the view type.
 */
package no.nordicsemi.android.nrftoolbox.scanner;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solmevio.hctracker.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import no.nordicsemi.android.support.v18.scanner.ScanResult;

@SuppressWarnings("NullableProblems")
public class DeviceListAdapter extends BaseAdapter {
	/**
	 * View type values; getViewTypeCount returns 3 to match them, so ListView reuses a recycled
	 * row only at a position of the same type.
	 */
	private static final int TYPE_TITLE = 0;
	private static final int TYPE_ITEM = 1;
	private static final int TYPE_EMPTY = 2;

	/**
	 * This is the bonded section; clearDevices leaves it untouched, so it survives a rescan.
	 */
	private final ArrayList<ExtendedBluetoothDevice> mListBondedValues;
	/**
	 * This is the not-bonded section, filled by BLE scan batches and by classic discovery.
	 */
	private final ArrayList<ExtendedBluetoothDevice> mListValues;
	private final Context mContext;

	public DeviceListAdapter(final Context context) {
		mListBondedValues = new ArrayList<>();
		mListValues = new ArrayList<>();
		mContext = context;
	}

	public void addBondedDevices(final Set<BluetoothDevice> devices) {
		final List<ExtendedBluetoothDevice> list = mListBondedValues;
		for (final BluetoothDevice device : devices)
			list.add(new ExtendedBluetoothDevice(device));
		notifyDataSetChanged();
	}

	/**
	 * Merges one BLE batch. A device already in either list is updated in place, and any other
	 * device is appended to the scanned list, so repeated batches do not duplicate a device.
	 */
	public void update(final List<ScanResult> results) {
		for (final ScanResult result : results) {
			ExtendedBluetoothDevice device = findDevice(result);
			if (device == null) {
				device = new ExtendedBluetoothDevice(result);
				mListValues.add(device);
			} else {
				// The name becomes null when the result carries no scan record, so the row falls
				// back to the not-available text.
				device.name = result.getScanRecord() != null ? result.getScanRecord().getDeviceName() : null;
				device.rssi = result.getRssi();
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * The bonded list is searched first, so a bonded device seen in a scan gets its name and RSSI
	 * refreshed instead of being added again to the scanned section.
	 */
	private ExtendedBluetoothDevice findDevice(final ScanResult result) {
		for (final ExtendedBluetoothDevice device : mListBondedValues) {
			if (device.matches(result))
				return device;
		}
		for (final ExtendedBluetoothDevice device : mListValues) {
			if (device.matches(result))
				return device;
		}
		return null;
	}

	public void clearDevices() {
		mListValues.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	@Override
	public int getCount() {
		// Each section takes one title row, and an empty scanned list still takes two rows (title
		// and placeholder). Example: 2 bonded and 3 scanned give 3 + 4 = 7 rows, while no bonded
		// and no scanned give 2.
		final int bonded = mListBondedValues.size() + 1;
		final int others = mListValues.isEmpty() ? 2 : mListValues.size() + 1;
		return bonded == 1 ? others : bonded + others;
	}

	@Override
	public Object getItem(int position) {
		// Example with 2 bonded devices: bondedCount is 3, so position 0 is the bonded title,
		// positions 1 and 2 are the bonded devices, 3 is the not-bonded title, and position 4 maps
		// to scanned index 0.
		final int bondedCount = mListBondedValues.size() + 1;
		if (mListBondedValues.isEmpty()) {
			// Title rows return a string resource id and device rows return an
			// ExtendedBluetoothDevice; getView casts the result according to the view type.
			if (position == 0)
				return R.string.scanner_subtitle_not_bonded;
			return mListValues.get(position - 1);
		} else {
			if (position == 0)
				return R.string.scanner_subtitle_bonded;
			if (position < bondedCount)
				return mListBondedValues.get(position - 1);
			if (position == bondedCount)
				return R.string.scanner_subtitle_not_bonded;
			return mListValues.get(position - bondedCount - 1);
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean areAllItemsEnabled() {
		// Returning false makes ListView consult isEnabled for each row, so only device rows are
		// clickable, never titles or the placeholder.
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		return getItemViewType(position) == TYPE_ITEM;
	}

	@Override
	public int getItemViewType(final int position) {
		if (position == 0)
			return TYPE_TITLE;
		if (!mListBondedValues.isEmpty()) {
			if (position == mListBondedValues.size() + 1)
				return TYPE_TITLE;
		}
		// The placeholder is the last row only when no devices have been scanned. With 3 bonded
		// and none scanned, getCount is 6 and position 5 is TYPE_EMPTY.
		if (position == getCount() - 1 && mListValues.isEmpty())
			return TYPE_EMPTY;
		return TYPE_ITEM;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		final LayoutInflater inflater = LayoutInflater.from(mContext);

		// Adjust the view according to its type
		final int viewType = getItemViewType(position);
		switch (viewType) {
			case TYPE_TITLE:
				if (convertView == null)
					convertView = inflater.inflate(R.layout.device_list_title, parent, false);
				final TextView title = (TextView) convertView;
				title.setText((Integer) getItem(position));
				break;
			case TYPE_EMPTY:
				if (convertView == null)
					convertView = inflater.inflate(R.layout.device_list_empty, parent, false);
				break;
			case TYPE_ITEM:
				// Child views are looked up once per inflated row and cached in the tag; a
				// recycled convertView already carries its ViewHolder.
				if (convertView == null) {
					convertView = inflater.inflate(R.layout.device_list_row, parent, false);

					final ViewHolder holder = new ViewHolder();
					holder.name = convertView.findViewById(R.id.name);
					holder.address = convertView.findViewById(R.id.address);
					holder.rssi = convertView.findViewById(R.id.rssi);
					convertView.setTag(holder);
				}

				final ExtendedBluetoothDevice item = (ExtendedBluetoothDevice) getItem(position);
				final ViewHolder holder = (ViewHolder) convertView.getTag();
				final String name = item.name;
				holder.name.setText(name != null ? name : mContext.getString(R.string.not_available));
				holder.address.setText(item.device.getAddress());
				// Bonded devices that were not seen in the scan have no RSSI
				if (item.isBonded && item.rssi == -1000) {
					holder.rssi.setVisibility(View.GONE);
				} else {
					// Map RSSI from [-127, 20] dBm to a 0-100 level
					holder.rssi.setImageLevel((int) ((item.rssi + 127.0F) * 100.0F / 147.0F));
					holder.rssi.setVisibility(View.VISIBLE);
				}
				break;
		}

		return convertView;
	}

	@SuppressLint("MissingPermission")
	public void addNotBondedBleClassic(ArrayList<BluetoothDevice> deviceList, short rssi) {
		final List<ExtendedBluetoothDevice> list = mListValues;
		int check;
		for (final BluetoothDevice device : deviceList) {
			check = checkDuplicate(list, device);
			if (check == -1) {
				list.add(new ExtendedBluetoothDevice(device, rssi));
			}
			// This runs once per input device, including the skipped duplicates.
			notifyDataSetChanged();
		}
	}

	@SuppressLint("MissingPermission")
	private int checkDuplicate(List<ExtendedBluetoothDevice> list, BluetoothDevice device) {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).device.getAddress().equals(device.getAddress())) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Keeps a row's child views so that rebinding a recycled row avoids findViewById.
	 */
	private class ViewHolder {
		private TextView name;
		private TextView address;
		private ImageView rssi;
	}
}
