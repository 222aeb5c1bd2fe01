/*
 * Shows a dialog listing nearby Bluetooth devices and routes the picked one to a connection path.
 * startScan runs a BLE scan filtered to three UART service UUIDs, whose one-second batches feed
 * DeviceListAdapter.update. It also starts classic discovery through HandleBluetoothSetting, whose
 * delayed callbacks add bonded and then not-bonded devices to the same adapter. The flag
 * mIsScanning is shared by startScan, stopScan, the scan button and a 5-second timer, and decides
 * whether the button cancels or rescans. A click sends a bonded device to one of three serial
 * services by name or address prefix, starts pairing for an unbonded match, or reports any other
 * device to the host activity.
 */
package no.nordicsemi.android.nrftoolbox.scanner;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelUuid;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresPermission;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.solmevio.hctracker.Events;
import com.solmevio.hctracker.R;
import com.solmevio.hctracker.byNav.ConstantByNav;
import com.solmevio.hctracker.byNav.SerialServiceByNav;
import com.solmevio.hctracker.byNav.ServiceConnectionBluetoothClassicByNav;
import com.solmevio.hctracker.m30.ConstantM30;
import com.solmevio.hctracker.m30.SerialServiceM30;
import com.solmevio.hctracker.m30.ServiceConnectionBluetoothClassicM30;
import com.solmevio.hctracker.s22.Constants;
import com.solmevio.hctracker.s22.HandleBluetoothSetting;
import com.solmevio.hctracker.s22.SerialService;
import com.solmevio.hctracker.s22.ServiceConnectionBluetoothClassic;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import no.nordicsemi.android.nrftoolbox.uart.UARTManager;
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanFilter;
import no.nordicsemi.android.support.v18.scanner.ScanResult;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;

import org.greenrobot.eventbus.EventBus;

/**
 * ScannerFragment is the dialog fragment that scans for Bluetooth LE devices advertising the supported UART services
 * and for Bluetooth classic devices, and lets the user pick one of them.
 */
@SuppressWarnings("unused")
public class ScannerFragment extends DialogFragment {

	/**
	 * Argument key under which getInstance stores the UUID array.
	 */
	private static final String PARAM_UUID = "param_uuid";
	/**
	 * Milliseconds before the BLE scan is stopped, and also before the first classic discovery
	 * results are read.
	 */
	private static final long SCAN_DURATION = 5000;
	private static final int REQUEST_PERMISSION_REQ_CODE = 34; // any 8-bit number
	private static final String TAG = "ScannerFragment";
	private ParcelUuid[] mUuid_list;

	/**
	 * Bound to the looper of the thread that constructs the fragment; it runs the stop-scan timer.
	 */
	private final Handler mHandler = new Handler();
	@SuppressWarnings("ConstantConditions")
	private Button mScanButton;
	private DeviceListAdapter mAdapter;
	private BluetoothAdapter mBluetoothAdapter;
	private boolean mIsScanning = false;
	private OnDeviceSelectedListener mListener;
	private View mPermissionRationale;

	/**
	 * A null array leaves the key out of the arguments, and onCreate then leaves mUuid_list null.
	 */
	public static ScannerFragment getInstance(final UUID[] uuid_array) {
		final ScannerFragment fragment = new ScannerFragment();
		final Bundle args = new Bundle();
		if (uuid_array != null) {
			final ParcelUuid[] uuids = new ParcelUuid[uuid_array.length];
			for (int i = 0; i < uuid_array.length; i++) uuids[i] = new ParcelUuid(uuid_array[i]);
			args.putParcelableArray(PARAM_UUID, uuids);
		}
		fragment.setArguments(args);
		return fragment;
	}

	private HandleBluetoothSetting hbs;

	@Override
	public void onAttach(@NonNull final Context context) {
		super.onAttach(context);

		// The host context must implement OnDeviceSelectedListener; otherwise attaching fails with
		// a ClassCastException that names the context.
		try {
			mListener = (OnDeviceSelectedListener) context;
		} catch (final ClassCastException e) {
			throw new ClassCastException(context.toString() + " must implement OnDeviceSelectedListener");
		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// HandleBluetoothSetting needs the activity, so it is built here, after attachment, rather
		// than in a field initializer.
		hbs = new HandleBluetoothSetting(requireActivity());
		final Bundle args = getArguments();
		if (args != null && args.containsKey(PARAM_UUID)) {
			mUuid_list = (ParcelUuid[]) args.getParcelableArray(PARAM_UUID);
		}
		// Initialize bluetooth adapter.
		final BluetoothManager bluetoothManager = (BluetoothManager) requireContext().getSystemService(Context.BLUETOOTH_SERVICE);
		// Without a BluetoothManager, mBluetoothAdapter stays null.
		if (bluetoothManager != null)
			mBluetoothAdapter = bluetoothManager.getAdapter();
	}

	@Override
	public void onDestroyView() {
		// Stops the BLE scan before the view is torn down, so batches no longer reach the adapter.
		stopScan();
		super.onDestroyView();
	}

	/**
	 * Starts classic discovery, then after SCAN_DURATION adds the bonded devices that hbs reports.
	 * It then restarts discovery and, 1500 ms later (6.5 s after the call), adds the not-bonded
	 * devices. Both groups go into the adapter's scanned section with hbs.getRssi(), and the
	 * adapter drops addresses it already lists.
	 */
	@SuppressLint("MissingPermission")
	@SuppressWarnings({"deprecation", "unchecked"})
	private void scanBluetoothClassic(){
		hbs.scanBluetoothClassic();
		hbs.discoveryDevices();
		new Handler().postDelayed(new Runnable() {
			@SuppressLint("MissingPermission")
			@Override
			public void run() {
				if(!hbs.getDeviceBonded().isEmpty()){
					mAdapter.addNotBondedBleClassic(hbs.getDeviceBonded(), hbs.getRssi());

					// A discovery that is still running is cancelled before discoveryDevices is
					// called again, so the second pass starts fresh.
					if(hbs.getDiscoveryState())
						hbs.cancelDiscovery();
					hbs.discoveryDevices();
					Handler handler=new Handler();
					handler.postDelayed(new Runnable() {
								@SuppressLint("MissingPermission")
								@Override
								public void run() {
									Log.e("TAGFHJJK", "run: ");
									if(!hbs.getDeviceNotBonded().isEmpty()){
										Log.e("TAGFHJJK", "run2: "+ hbs.getDeviceNotBonded().get(0));
										mAdapter.addNotBondedBleClassic(hbs.getDeviceNotBonded(), hbs.getRssi());
									}
								}}, 1500);
				} else {
					// Same restart and delayed read as the other branch, taken when no bonded
					// devices were reported.
					if(hbs.getDiscoveryState())
						hbs.cancelDiscovery();
					hbs.discoveryDevices();
					Handler handler=new Handler();
					handler.postDelayed(new Runnable() {
						@SuppressLint("MissingPermission")
						@Override
						public void run() {
							Log.e("TAGFHJJK", "run: ");
							if(!hbs.getDeviceNotBonded().isEmpty()){
								Log.e("TAGFHJJK", "run2: "+ hbs.getDeviceNotBonded().get(0));
								mAdapter.addNotBondedBleClassic(hbs.getDeviceNotBonded(), hbs.getRssi());
							}
						}}, 1500);
				}
			}}, SCAN_DURATION);
	}

	@SuppressLint("MissingPermission")
	@NonNull
	@Override
	public Dialog onCreateDialog(final Bundle savedInstanceState) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
		final LayoutInflater inflater = LayoutInflater.from(getActivity());
		@SuppressLint("InflateParams") final View dialogView = inflater.inflate(R.layout.fragment_device_selection, null);
		final ListView listview = dialogView.findViewById(android.R.id.list);

        // mAdapter is assigned two lines below; this call reads it only from runnables posted at
        // least 5 s later, by which point it is set.
        scanBluetoothClassic();
		listview.setEmptyView(dialogView.findViewById(android.R.id.empty));
		listview.setAdapter(mAdapter = new DeviceListAdapter(getActivity()));

		builder.setTitle(R.string.scanner_title);

		final AlertDialog dialog = builder.setView(dialogView).create();
		// Only device rows are enabled in the adapter, so the item at a clicked position is always
		// an ExtendedBluetoothDevice. The scan is stopped and the dialog closed before the pick is
		// routed.
		listview.setOnItemClickListener((parent, view, position, id) -> {
			stopScan();
			dialog.dismiss();

			// In the prefix checks below, String.valueOf turns a null name into the text "null",
			// so startsWith does not throw for unnamed devices.
			final ExtendedBluetoothDevice device = (ExtendedBluetoothDevice) mAdapter.getItem(position);
            // M30
            if(String.valueOf(device.device.getName()).startsWith("M42")){
                // Only a bonded device is connected. An unbonded device gets createBond, which
                // starts pairing, and nothing else happens on that click.
                if (device.device.getBondState() == BluetoothDevice.BOND_BONDED) {
                    // The isRegistered check ensures unRegister runs only while hbs reports an
                    // active registration.
                    if(hbs.getIsRegistered())
                        hbs.unRegister();
                    // The connection singleton receives the activity, the fragment manager and the
                    // device before bindService is called.
                    ServiceConnectionBluetoothClassicM30.getInstance().setActivityBleClassic(requireActivity(),getActivity().getSupportFragmentManager());

                    ConstantByNav.device = device;
                    ServiceConnectionBluetoothClassicM30.getInstance().setDevice(device.device);
                    Log.e("TAGNAMEACTIVITY", "onCreateDialog: "+ requireActivity().getClass().getSimpleName());
                    requireActivity().bindService(new Intent(requireActivity(), SerialServiceM30.class), ServiceConnectionBluetoothClassicM30.getInstance(), Context.BIND_AUTO_CREATE);
                    // If the singleton already holds a service, that service is detached and the
                    // service is stopped and started again; otherwise the service is only started.
                    if ( ServiceConnectionBluetoothClassicM30.getInstance().service != null) {
                        ServiceConnectionBluetoothClassicM30.getInstance().service.detach();
                        requireActivity().stopService(new Intent(requireActivity(), SerialServiceM30.class));
                        requireActivity().startService(new Intent(requireActivity(), SerialServiceM30.class));
                        Log.e("TAGCONEC", "onCreateDialog: != null");
                    } else {
                        requireActivity().startService(new Intent(requireActivity(), SerialServiceM30.class));
                        Log.e("TAGCONEC", "onCreateDialog: null");
                    }
                    // Set only after the service has been bound and started.
                    ConstantM30.CLICK_ON_M30 = true;
                    Log.e("TAGCONEC", "onCreateDialog: connecting");
                } else {
                    device.device.createBond();
                }
            }else if(String.valueOf(device.device.getName()).startsWith("BY80")) {
                // Same bonded and unbonded handling as the M42 branch, but using the ByNav
                // connection singleton and SerialServiceByNav.
                if (device.device.getBondState() == BluetoothDevice.BOND_BONDED) {
                    if(hbs.getIsRegistered())
                        hbs.unRegister();
                    ServiceConnectionBluetoothClassicByNav.getInstance().setActivityBleClassic(requireActivity(),getActivity().getSupportFragmentManager());

                    ConstantByNav.device = device;
                    ServiceConnectionBluetoothClassicByNav.getInstance().setDevice(device.device);
                    Log.e("TAGNAMEACTIVITY", "onCreateDialog: "+ requireActivity().getClass().getSimpleName());
                    requireActivity().bindService(new Intent(requireActivity(), SerialServiceByNav.class), ServiceConnectionBluetoothClassicByNav.getInstance(), Context.BIND_AUTO_CREATE);
                    if ( ServiceConnectionBluetoothClassicByNav.getInstance().service != null) {
                        ServiceConnectionBluetoothClassicByNav.getInstance().service.detach();
                        requireActivity().stopService(new Intent(requireActivity(), SerialServiceByNav.class));
                        requireActivity().startService(new Intent(requireActivity(), SerialServiceByNav.class));
                        Log.e("TAGCONEC", "onCreateDialog: != null");
                    } else {
                        requireActivity().startService(new Intent(requireActivity(), SerialServiceByNav.class));
                        Log.e("TAGCONEC", "onCreateDialog: null");
                    }
                    ConstantByNav.CLICK_ON_ByNav = true;
                    Log.e("TAGCONEC", "onCreateDialog: connecting");
                } else {
                    device.device.createBond();
                }
            }else if(device.device.getAddress().substring(0,11).contains("58:DB:09:04") ||
					String.valueOf(device.device.getName()).startsWith("122") ||
					device.device.getAddress().substring(0,11).contains("98:A1:4A:3B") ||
					device.device.getAddress().substring(0,11).contains("2C:C6:82:76") ) {
                // This branch matches a name starting with 122, or the first 11 address characters
                // (four colon-separated octets) containing one of three prefixes. The sticky UI
                // event is posted before the bond check, so it is sent even when only pairing is
                // started.
                EventBus.getDefault().postSticky(new Events.UpdateUIForS22(false,true));
                // Same sequence as the other branches, using ServiceConnectionBluetoothClassic,
                // Constants and SerialService.
                if (device.device.getBondState() == BluetoothDevice.BOND_BONDED) {
                    if(hbs.getIsRegistered())
                        hbs.unRegister();
                    ServiceConnectionBluetoothClassic.getInstance().setActivityBleClassic(requireActivity(),getActivity().getSupportFragmentManager());

                    Constants.device = device;
                    ServiceConnectionBluetoothClassic.getInstance().setDevice(device.device);
                    Log.e("TAGNAMEACTIVITYwww", "onCreateDialog: "+ requireActivity().getClass().getSimpleName());
                    requireActivity().bindService(new Intent(requireActivity(), SerialService.class), ServiceConnectionBluetoothClassic.getInstance(), Context.BIND_AUTO_CREATE);
                    if ( ServiceConnectionBluetoothClassic.getInstance().service != null) {
                        ServiceConnectionBluetoothClassic.getInstance().service.detach();
                        requireActivity().stopService(new Intent(requireActivity(), SerialService.class));
                        requireActivity().startService(new Intent(requireActivity(), SerialService.class));
                        Log.e("TAGCONEC", "onCreateDialog: != null");
                    } else {
                        requireActivity().startService(new Intent(requireActivity(), SerialService.class));
                        Log.e("TAGCONEC", "onCreateDialog: null");
                    }
                    Constants.CLICK_ON_S22 = true;
                    Log.e("TAGCONEC", "onCreateDialog: connecting");
                } else {
                    device.device.createBond();
                }
            } else
				mListener.onDeviceSelected(device.device, device.name);
		});

		mPermissionRationale = dialogView.findViewById(R.id.permission_rationale);
		mScanButton = dialogView.findViewById(R.id.action_cancel);
		// The button text follows mIsScanning: startScan sets it to cancel and stopScan sets it
		// back to scan.
		mScanButton.setOnClickListener(v -> {
			final int id = v.getId();

			// The same button cancels the dialog while scanning and starts a new scan otherwise
			if (id == R.id.action_cancel) {
				if (mIsScanning)
					dialog.cancel();
				else
					startScan();
			}
		});

		// A restored dialog does not rescan on its own; the user restarts the scan with the
		// button.
		if (savedInstanceState == null) {
			startScan();
		}

		return dialog;
	}

	@Override
	public void onCancel(@NonNull final DialogInterface dialog) {
		super.onCancel(dialog);
		// Cancelling the dialog, whether by back press or by the button during a scan, is reported
		// to the host.
		mListener.onDialogCanceled();
	}

	@Override
	public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
		if (requestCode == REQUEST_PERMISSION_REQ_CODE) {
			// An empty grantResults, which is what an interrupted request returns, is treated as a
			// denial.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				// Start scanning once again
				startScan();
			} else {
				// Display the "no permission" dialog
				mPermissionRationale.setVisibility(View.VISIBLE);

				// Inform the user about no permission
				Toast.makeText(getActivity(), R.string.no_required_permission, Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Starts the BLE scan for the supported UART services and the Bluetooth classic discovery.
	 * The BLE scan is stopped after {@link #SCAN_DURATION}.
	 */
	@SuppressLint("MissingPermission")
	@RequiresPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
	private void startScan() {
		// Without coarse location permission no scan starts. The rationale view is shown when the
		// system asks for a rationale and the view is still hidden; in every other case the
		// permission is requested. So pressing scan again while the rationale is visible triggers
		// the request.
		if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) && mPermissionRationale.getVisibility() == View.GONE) {
				mPermissionRationale.setVisibility(View.VISIBLE);
			} else {
				requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_PERMISSION_REQ_CODE);
			}
			return;
		}
		// Hides the rationale once the permission is held.
		if (mPermissionRationale != null)
			mPermissionRationale.setVisibility(View.GONE);
		// Only scanned devices are cleared; bonded entries stay.
		mAdapter.clearDevices();
		mScanButton.setText(R.string.scanner_action_cancel);
		// Scanning settings
		final ScanSettings settings = new ScanSettings.Builder()
				// Refresh the devices list every second
				.setReportDelay(1000)
				.setUseHardwareBatchingIfSupported(false)
				// Set scan mode. Options: LOW_POWER, LOW_LATENCY and BALANCED
				.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
				.setLegacy(false)
				.build();
		// Let's use the filter to scan only for devices with the service UUID under our control
		final List<ScanFilter> filters = new ArrayList<>();
		// A device matching any one of these filters is reported.
		filters.add(new ScanFilter.Builder().setServiceUuid(new ParcelUuid(UARTManager.UART_SERVICE_UUID_BGM13P_SPP)).build());
		filters.add(new ScanFilter.Builder().setServiceUuid(new ParcelUuid(UARTManager.BLUETOOTH_LE_CC254X_SERVICE)).build());
		filters.add(new ScanFilter.Builder().setServiceUuid(new ParcelUuid(UARTManager.BLUETOOTH_BGX13P_SERVICE)).build());
		final BluetoothLeScannerCompat scanner = BluetoothLeScannerCompat.getScanner();
		// With a report delay of 1000 ms, results arrive through onBatchScanResults about once a
		// second instead of through onScanResult.
		scanner.startScan(filters, settings, scanCallback);
        // ble classic
		scanBluetoothClassic();
		mIsScanning = true;
		// The timer stops only a scan that is still running; if the user already cancelled,
		// mIsScanning is false and nothing happens.
		mHandler.postDelayed(() -> {
			if (mIsScanning)
				stopScan();
		}, SCAN_DURATION);

	}

	/**
	 * Only batch results are used, which matches the non-zero report delay set in startScan.
	 */
	private ScanCallback scanCallback = new ScanCallback() {
		@Override
		public void onScanResult(final int callbackType, final ScanResult result) {
		}

		@Override
		public void onBatchScanResults(@NonNull final List<ScanResult> results) {
			// Each batch is merged into the adapter, which updates devices it already lists in
			// place.
			mAdapter.update(results);
		}

		@Override
		public void onScanFailed(final int errorCode) {
			// TODO This should be handled
		}
	};

	/**
	 * Stops the BLE scan if it is running.
	 */
	@SuppressLint("MissingPermission")
	@RequiresPermission(Manifest.permission.BLUETOOTH_ADMIN)
	private void stopScan() {
		// Because of the mIsScanning guard, only the first of several calls (from the timer, a
		// click or onDestroyView) takes effect.
		if (mIsScanning) {
			mScanButton.setText(R.string.scanner_action_scan);
			BluetoothLeScannerCompat.getScanner().stopScan(scanCallback);
			mIsScanning = false;
		}
	}

	private void addBoundDevices() {
		// Appends the system's bonded devices to the adapter's bonded section; calling this twice
		// lists them twice.
		final Set<BluetoothDevice> devices = mBluetoothAdapter.getBondedDevices();
		mAdapter.addBondedDevices(devices);
	}

	/**
	 * Implemented by the host activity. onDeviceSelected receives devices that match none of the
	 * three prefix rules, and onDialogCanceled is called from onCancel.
	 */
	public interface OnDeviceSelectedListener {
		void onDeviceSelected(final BluetoothDevice device, final String name);

		void onDialogCanceled();
	}
}
