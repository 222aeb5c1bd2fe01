// Stand-in for the nRF Toolbox app code (the UART service the app's screens bind); a small working replacement,
// not the original.
package no.nordicsemi.android.nrftoolbox.uart;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.solmevio.hctracker.Events;
import com.solmevio.hctracker.model.Caster;
import com.solmevio.hctracker.s22.Converter;
import com.solmevio.hctracker.terminal.MessageProcessor;
import com.solmevio.hctracker.utils.CRC16;
import com.solmevio.hctracker.utils.CasterUtils;

import java.io.ByteArrayOutputStream;

import no.nordicsemi.android.ble.BleManager;
import no.nordicsemi.android.nrftoolbox.NTRIPClient.MyNtripClient;
import no.nordicsemi.android.nrftoolbox.parser.HiroBinStatus;
import no.nordicsemi.android.nrftoolbox.profile.BleProfileService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Link to a receiver board over BLE UART. Received bytes are broadcast raw ({@link #BROADCAST_UART_RX}) and cut into
 * frames (0xFE, id, length, type, CRC16 of the header, then the payload and its CRC16; big-endian, CRC-16/ARC) whose
 * payloads go to {@link Converter#convertData} by type. {@link BoardCommander} commands and NTRIP corrections go out
 * in the same frame; {@link Events.GPSCommand} text goes out as is. The answers to the raw-file commands go to
 * {@link MessageProcessor}, which the app's code has for them.
 */
public class UARTService extends BleProfileService implements UARTManagerCallbacks, BoardCommander.CommandListener {
	public static final String BROADCAST_UART_RX = "no.nordicsemi.android.nrftoolbox.uart.BROADCAST_UART_RX";
	public static final String EXTRA_DATA = "no.nordicsemi.android.nrftoolbox.uart.EXTRA_DATA";
	public static final String NTRIP_STATE = "no.nordicsemi.android.nrftoolbox.uart.NTRIP_STATE";
	public static final String NTRIP_STATUS = "no.nordicsemi.android.nrftoolbox.uart.NTRIP_STATUS";

	/** Where the receiver takes its corrections from (board codes 1, 2, 3). */
	public enum CORRECTION_SRC {
		CONTROLLER, RADIO, MODEM
	}

	/** A running NTRIP caster session that can be stopped. */
	public interface NtripCaster {
		void stop();
	}

	/** Base-mode NTRIP upload: its thread, whether it runs, and the caster session. */
	public static Thread ntripThread;
	public static volatile boolean isRunning;
	public static NtripCaster ntripCaster;

	private UARTManager manager;
	private final FrameReader frameReader = new FrameReader();
	private int frameId;
	private HiroBinStatus binStatus;
	private MyNtripClient ntripClient;
	private Caster caster;

	public class UARTBinder extends LocalBinder implements UARTInterface {
		@Override
		public void send(final String text) {
			manager.send(text);
		}

		@Override
		public void startNtripClient() {
			UARTService.this.startNtripClient();
		}

		/** Age of the corrections in the receiver's last status, 0 before the first one. */
		@Override
		public int getAge() {
			return binStatus != null ? binStatus.getAge() : 0;
		}
	}

	@Override
	protected LocalBinder getBinder() {
		return new UARTBinder();
	}

	@Override
	protected BleManager initializeManager() {
		return manager = new UARTManager(this);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		manager.setGattCallbacks(this);
		BoardCommander.getInstance().setListener(this);
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		if (BoardCommander.getInstance().listener == this)
			BoardCommander.unregister();
		if (ntripClient != null)
			ntripClient.disconnect();
		super.onDestroy();
	}

	@Override
	public void onDataReceived(final BluetoothDevice device, final byte[] data) {
		final Intent broadcast = new Intent(BROADCAST_UART_RX);
		broadcast.putExtra(EXTRA_DATA, data);
		LocalBroadcastManager.getInstance(this).sendBroadcast(broadcast);
		frameReader.feed(data);
	}

	@Override
	public void onDataSent(final BluetoothDevice device, final String data) {
	}

	@Override
	public void onCommand(final int command, final byte[] data) {
		manager.send(frame(frameId++ & 0x7F, command, data));
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(final HiroBinStatus status) {
		binStatus = status;
		if (ntripClient != null && MyNtripClient.getState() == MyNtripClient.state.CONNECTED)
			ntripClient.feedLatLng(status.getLatitude(), status.getLongitude(), status.getAltitude(), status.getQuality(), status.getTracked());
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(final Events.GPSCommand command) {
		if (manager.isConnected())
			manager.send(command.getCommand());
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(final Events.CorrectionSource source) {
		final int code = source.getCorrectionSource();
		if (code >= 1 && code <= 3)
			com.solmevio.hctracker.s22.Constants.coorrection_src = CORRECTION_SRC.values()[code - 1];
	}

	/** Connects to the default caster, or disconnects when connected; 8 when no caster is set up. */
	private int startNtripClient() {
		if (ntripClient != null && MyNtripClient.getState() == MyNtripClient.state.CONNECTED) {
			ntripClient.disconnect();
			return 0;
		}
		caster = CasterUtils.getDefaultCaster(getSharedPreferences("casters", Context.MODE_PRIVATE));
		if (caster == null) {
			Toast.makeText(getApplicationContext(), "please setup the NTRIP casters first!", Toast.LENGTH_SHORT).show();
			return 8;
		}
		if (binStatus == null) {
			Toast.makeText(getApplicationContext(), "please wait for fix", Toast.LENGTH_SHORT).show();
			return 0;
		}
		ntripClient = new MyNtripClient(this, ntripHandler, caster.getHost(), caster.getPort(), caster.getMountPoint(), caster.getUsername(), caster.getPassword());
		ntripClient.setManualLatLon(binStatus.getLatitude(), binStatus.getLongitude(), binStatus.getAltitude(), binStatus.getQuality(), binStatus.getTracked());
		ntripClient.connect();
		com.solmevio.hctracker.s22.Constants.coorrection_src = CORRECTION_SRC.CONTROLLER;
		EventBus.getDefault().post(new Events.NtripConnectInfo(MyNtripClient.state.CONNECTING, caster.getName(), caster.getMountPoint(), null));
		return 0;
	}

	private final Handler ntripHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(final Message msg) {
			switch (msg.what) {
				case MyNtripClient.MSG_NTRIP_CONNECTED:
					EventBus.getDefault().post(MyNtripClient.state.CONNECTED);
					EventBus.getDefault().post(new Events.NtripConnectInfo(MyNtripClient.state.CONNECTED, caster.getName(), caster.getMountPoint(), caster.getHost()));
					break;
				case MyNtripClient.MSG_NTRIP_INVALID_CREDENTIAL:
					EventBus.getDefault().post(new Events.NtripConnectInfo(MyNtripClient.state.AUTH_FAILED, caster.getName(), caster.getMountPoint(), null));
					break;
				case MyNtripClient.MSG_NTRIP_DATA:
					BoardCommander.getInstance().sendNtripData((byte[]) msg.obj);
					EventBus.getDefault().post(new Events.CorrectionDataPulse(binStatus != null ? binStatus.getAge() : 0));
					break;
				case MyNtripClient.MSG_NTRIP_TIMEOUT:
					EventBus.getDefault().post(MyNtripClient.getState());
					break;
				case MyNtripClient.MSG_NTRIP_NETWORK_FINISHED:
					EventBus.getDefault().post(MyNtripClient.state.DISCONNECTED);
					break;
			}
			final Intent intent = new Intent(NTRIP_STATE);
			intent.putExtra(NTRIP_STATUS, msg.what);
			LocalBroadcastManager.getInstance(UARTService.this).sendBroadcast(intent);
		}
	};

	/** One frame: 0xFE, id, length (2), type (2), CRC16 of those 6 bytes, then payload + CRC16 when there is one. */
	static byte[] frame(final int id, final int type, final byte[] data) {
		final int len = data != null ? data.length : 0;
		final ByteArrayOutputStream out = new ByteArrayOutputStream(len + 10);
		final byte[] head = {(byte) 0xFE, (byte) id, (byte) (len >> 8), (byte) len, (byte) (type >> 8), (byte) type};
		out.write(head, 0, 6);
		final int headCrc = CRC16.ARC(head, 0, 6);
		out.write(headCrc >> 8);
		out.write(headCrc);
		if (len > 0) {
			out.write(data, 0, len);
			final int dataCrc = CRC16.ARC(data, 0, len);
			out.write(dataCrc >> 8);
			out.write(dataCrc);
		}
		return out.toByteArray();
	}

	/** Cuts the received byte stream into frames; a frame with a wrong CRC is dropped. */
	private final class FrameReader {
		private final byte[] head = new byte[8];
		private int headPos;
		private byte[] body;
		private int bodyPos;

		void feed(final byte[] data) {
			for (final byte b : data) {
				if (body == null) {
					if (headPos == 0 && b != (byte) 0xFE)
						continue;
					head[headPos++] = b;
					if (headPos < 8)
						continue;
					headPos = 0;
					if (CRC16.ARC(head, 0, 6) != (((head[6] & 0xFF) << 8) | (head[7] & 0xFF)))
						continue;
					final int len = ((head[2] & 0xFF) << 8) | (head[3] & 0xFF);
					if (len == 0) {
						dispatch(new byte[0]);
					} else {
						body = new byte[len + 2];
						bodyPos = 0;
					}
				} else {
					body[bodyPos++] = b;
					if (bodyPos < body.length)
						continue;
					final int len = body.length - 2;
					final byte[] payload = new byte[len];
					System.arraycopy(body, 0, payload, 0, len);
					final boolean ok = CRC16.ARC(payload, 0, len) == (((body[len] & 0xFF) << 8) | (body[len + 1] & 0xFF));
					body = null;
					if (ok)
						dispatch(payload);
				}
			}
		}

		private void dispatch(final byte[] payload) {
			final int type = ((head[4] & 0xFF) << 8) | (head[5] & 0xFF);
			rawFileFrame(type, payload);
			Converter.convertData(type, payload, manager);
		}

		/** The board's answers to the raw-file commands (the same codes, 100..103) go to MessageProcessor. */
		private void rawFileFrame(final int type, final byte[] payload) {
			switch (type) {
				case BoardCommander.CMD_GET_RAW_FILES:
					MessageProcessor.getListOfRawData(payload);
					break;
				case 101: // download: one packet of a window
					MessageProcessor.downloadRawFile(payload);
					break;
				case 102: // download completed or cancelled
					MessageProcessor.completeDownloadRawFile();
					break;
				case 103: // file deleted: list again
					MessageProcessor.deleteRawFile();
					break;
			}
		}
	}
}
