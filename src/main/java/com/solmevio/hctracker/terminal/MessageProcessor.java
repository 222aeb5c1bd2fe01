/*
 * Turns binary frames from a GNSS receiver board into EventBus events and device-status updates,
 * and runs two windowed file transfers over the board link. Most decoders wrap the payload in a
 * little-endian ByteBuffer, read fixed-layout fields in order, and post one event. The raw-file
 * download receives up to 16 packets per window, keeps them in chunkBuffer/chunkReceived, and
 * writes a window to disk only once every packet is present; gaps are requested again by bitmask,
 * driven by a 10 s main-thread timer. The firmware upload reads the image in 732-byte packets, 16
 * per window, and advances on DATA acks or resends on 5 s timeouts. It starts with handleBeginAck,
 * goes through handleDataAck and sendEnd, and ends in handleEndAck or handleAbortAck. Every field
 * is static, so each transfer kind has a single shared state.
 */
package com.solmevio.hctracker.terminal;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.solmevio.hctracker.App;
import com.solmevio.hctracker.DeviceStatus;
import com.solmevio.hctracker.Events;
import com.solmevio.hctracker.activities.ui.convertor.CoordinateConversions;
import com.solmevio.hctracker.activities.ui.dashboard.IMUType;
import com.solmevio.hctracker.gnssutils.Geomagnetism;
import com.solmevio.hctracker.m30.ServiceConnectionBluetoothClassicM30;
import com.solmevio.hctracker.model.RawFile;
import com.solmevio.hctracker.s22.ServiceConnectionBluetoothClassic;
import com.solmevio.hctracker.services.WorkMode;
import com.solmevio.hctracker.utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import no.nordicsemi.android.nrftoolbox.uart.BoardCommander;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * All state lives in static fields, so only one raw download and one firmware upload can be
 * tracked at a time. The raw-download fields and the f-prefixed upload fields are separate sets
 * and do not affect each other.
 */
public class MessageProcessor {

    /**
     * Collects entries across several getListOfRawData pages; a page with start index 0 clears it,
     * and the same list instance is what gets posted once the last page arrives.
     */
    static List<RawFile> rawFiles = new ArrayList<>();

    /**
     * Reads the payload as back-to-back 37-byte records: 4-byte index, 4-byte timestamp, 25-byte
     * name, 4-byte size (4+4+25+4 = 37), all little-endian. Each record becomes a RawFile, and the
     * whole list is posted in one event; the index is only logged.
     */
    public static void FilesListDecode(byte[] data) {

        Timber.v("FilesListDecode(" + data.length + "):" + Utils.bytesToHex(data));
        byte[][] divideArray = MessageProcessorUtils.divideArray(data, 37);
        // This local list shadows the static rawFiles field, so this path never touches the paged
        // list that getListOfRawData builds.
        List<RawFile> rawFiles = new ArrayList<>();
        for (byte[] bArray : divideArray) {
            ByteBuffer bb = ByteBuffer.wrap(bArray);
            bb.order(ByteOrder.LITTLE_ENDIAN);
            int index = bb.getInt();
            int timestamp = bb.getInt();
            byte[] fileNama = new byte[25];
            bb.get(fileNama);
            int fileSize = bb.getInt();
            // The bytes are decoded with the platform default charset, and the \p{C} pattern
            // strips control and format characters such as NUL padding, so a name shorter than 25
            // bytes comes out without trailing zeros.
            String name = new String(fileNama).replaceAll("\\p{C}", "");
            RawFile rawFile = new RawFile();
            rawFile.setFileNama(name);
            rawFile.setFileSize(fileSize);
            rawFile.setTimestamp(timestamp);
            rawFiles.add(rawFile);
            Timber.v("id = " + index + "  ts = " + timestamp + " file = " + name + "  size:" + fileSize);
        }
        EventBus.getDefault().post(rawFiles);
    }


    /**
     * Layout is a 4-byte downloaded count, a 4-byte total and a 1-byte state. State 0 posts
     * STARTING, 1 posts PROGRESS with the downloaded count as the last argument, and 2 posts
     * FINISHED/SUCCESS; any other state posts nothing, and the total is only logged.
     */
    public static void downloadFileStatusDecode(byte[] data) {
        ByteBuffer bb = ByteBuffer.wrap(data);
        bb.order(ByteOrder.LITTLE_ENDIAN);

        int downloaded = bb.getInt();
        int size = bb.getInt();
        byte state = bb.get();
        Timber.v(" downloaded = " + downloaded + " total = " + size + " state = " + state);

        switch (state) {
            case 0: {
                EventBus.getDefault().post(new Events.FileDownloadEvent(Events.FileDownloadEvent.DownloadState.STARTING, 0, 0, 0));
                break;
            }
            case 1: {
                EventBus.getDefault().post(new Events.FileDownloadEvent(Events.FileDownloadEvent.DownloadState.PROGRESS, 0, 0, downloaded));
                break;
            }
            case 2: {
                EventBus.getDefault().post(new Events.FileDownloadEvent(Events.FileDownloadEvent.DownloadState.FINISHED, Events.FileDownloadEvent.FinishState.SUCCESS));
                break;
            }
        }
    }


    /**
     * Decodes one page of a paged raw-file listing: error byte, reserved byte, u16 total file
     * count, u16 first index, u16 last index of this page, one u32 size per file in the page, an
     * optional comma, then comma-separated UTF-8 names. Pages are appended to the static rawFiles
     * list, which is posted when the page ending at the final index arrives.
     */
    public static void getListOfRawData(byte[] data) {
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);

        // Masked to make the error byte unsigned; a nonzero code is posted in decimal text, e.g.
        // 0xE1 becomes "225", and nothing else in the page is read.
        int rawError = buffer.get() & 0xFF;
        buffer.get();

        if (rawError != 0) {
            EventBus.getDefault().post(new Events.ErrorHandlingRawFiles(String.valueOf(rawError)));
            return;
        }
        int totalNumberOfFiles = buffer.getShort() & 0xFFFF;
        int startIndex = buffer.getShort() & 0xFFFF;
        int totalFiles = buffer.getShort() & 0xFFFF;
        // The range is inclusive: first index 3 and last index 4 give 2 files, so 8 bytes of sizes
        // follow.
        int packFileCount = totalFiles - startIndex + 1;

        // Each size takes 4 bytes, so the count must fit in what is left; with 6 bytes remaining
        // at most 1 size fits. A last index below the first index minus one gives a negative
        // count; both cases drop the page.
        if (packFileCount < 0 || packFileCount > buffer.remaining() / 4) {
            Log.w("RAW-LIST", "Invalid file count " + packFileCount + " for payload of " + data.length + " bytes");
            return;
        }

        long[] fileSizes = new long[packFileCount];
        for (int i = 0; i < packFileCount; i++) {
            // Masked into a long so the 32-bit size is read as unsigned.
            fileSizes[i] = buffer.getInt() & 0xFFFFFFFFL;
        }

        // Skip leading comma if present
        if (buffer.remaining() > 0 && buffer.get(buffer.position()) == ',') {
            buffer.get(); // consume comma
        }

        // Everything after the sizes (and the optional comma) is treated as the name list.
        byte[] fileNameBytes = new byte[buffer.remaining()];
        buffer.get(fileNameBytes);
        String fileNamesStr = new String(fileNameBytes, StandardCharsets.UTF_8);
        // String.split drops trailing empty strings, and names are paired with sizes by position,
        // so name i takes fileSizes[i].
        String[] fileNames = fileNamesStr.split(",");

        // A page starting at index 0 is the first of a new listing, so earlier accumulated entries
        // are discarded.
        if (startIndex == 0) {
            rawFiles.clear();
        }

        for (int i = 0; i < fileNames.length; i++) {
            // Stops at the number of sizes in this page; extra names are ignored. An empty name
            // still uses up its position, so the pairing of later names with sizes does not shift.
            if (i == fileSizes.length) break;
            if (fileNames[i].isEmpty()) continue;
            RawFile rawFile = new RawFile();
            rawFile.setFileNama(fileNames[i]);
            rawFile.setFileSize((int) fileSizes[i]);
            rawFiles.add(rawFile);
        }

        // The last index is zero-based and the total is a count, so the list is complete when last
        // + 1 == total. For example, with 5 files split into pages 0..2 and 3..4, only the second
        // page posts (4 + 1 == 5).
        if (totalFiles + 1 == totalNumberOfFiles) {
            EventBus.getDefault().post(rawFiles);
        }
    }

    /**
     * Bytes of firmware image carried by one DATA packet; handleBeginAck and sendPacket derive
     * packet counts and file offsets from it.
     */
    public static final int PKT_SIZE = 732;
    /**
     * Packets per upload window; this matches the 16-bit missing and sent masks exchanged with the
     * board.
     */
    public static final int WIN_SIZE = 16;
    public static final int BUFFER_SIZE = 16;
    /**
     * Limit on consecutive raw-download timeouts in one window before startWindowTimeout gives up.
     */
    private static final int MAX_RETRY = 3;

    /**
     * Opened in handleBeginAck and used by readAt for positional reads of the image; cleanupUpload
     * closes both and sets them to null.
     */
    private static FileChannel fChan;
    private static FileInputStream fFis;
    /**
     * Bit p is set once packet p of the current upload window has gone out through sendPacket;
     * sendWindow resets it to 0 at the start of each window.
     */
    private static int fSentMask;            // برای اطمینان از resend فقط Missingها


    public static final int ACK_ID = 250, NAK_ID = 254;
    /**
     * These values match the literal cases in humanFriendlyNak, which switches on the numbers
     * directly, so a change here has to be mirrored there.
     */
    public static final int ERR_NO_SPACE = 0xE1;
    public static final int ERR_POWER_LOW = 0xE2;
    public static final int ERR_CRC_MISMATCH = 0xE3;
    public static final int ERR_RENAME_FAIL = 0xE4;


    /**
     * Silence allowed in a raw-download window before missing packets are requested again; the
     * firmware upload uses its own 5 s limit.
     */
    private static final long WINDOW_TIMEOUT_MS = 10_000L;


    private static FileOutputStream fileOutputStream = null;
    private static File file = null;
    /**
     * One slot per packet index of the current raw-download window; handleAllPacketReceived writes
     * the non-null slots in index order and then replaces the array.
     */
    private static byte[][] chunkBuffer = new byte[16][]; // optional: to store 16 packets
    /**
     * Parallel to chunkBuffer; the gap scans read it for indexes 0..totalChunksExpected-1 to build
     * missing-packet masks.
     */
    private static boolean[] chunkReceived = new boolean[16];
    /**
     * Packet count of the current raw window, taken from each packet's header.
     * handleAllPacketReceived sets it to 16 when it asks for the next window, so a timeout before
     * any packet arrives requests all 16.
     */
    public static int totalChunksExpected = 0;
    /**
     * False means a gap was seen or a window was just written, which makes each later packet
     * rescan the flags.
     */
    private static boolean allReceived = true;
    /**
     * Bits of missing packets accumulate here and are sent back in the retry request; only
     * handleAllPacketReceived clears it.
     */
    private static int bitwiseAck = 0;
    /**
     * True once the output file for the current download is open; every end, failure or cancel
     * path resets it so the next download opens a new file.
     */
    private static boolean isFirstCall = false;
    /**
     * Count of packets received in this download, posted as progress; the end and failure paths
     * reset it to 0.
     */
    private static int progress = 0;
    /**
     * Raw window being received; -1 means none, which lets window 0 pass the old/future window
     * checks in downloadRawFile.
     */
    private static int currentWindow = -1;


    /**
     * Timeouts seen in currentWindow; startWindowTimeout resets it when the window changes.
     */
    private static int retryCount = 0;

    /**
     * Bound to the main looper, so raw-download timeouts run on the main thread whatever thread
     * the packets arrive on.
     */
    private static Handler timeoutHandler = new Handler(Looper.getMainLooper());
    private static Runnable windowTimeoutTask;


    /**
     * Handles one raw-download frame: error byte, reserved byte, u16 window count, u16 window
     * index, u8 packet index, u8 packets in this window, then data. Frames of 2 bytes or fewer
     * mean the transfer ended without data: if a file is open, it is closed and FAILURE is posted.
     * Packets are buffered per window; after the last packet of a window, a 50 ms deferred check
     * either writes the window and requests the next, or asks for the missing packets by bitmask.
     */
    public static void downloadRawFile(byte[] data) {
        try {
            ByteBuffer bb = ByteBuffer.wrap(data);
            bb.order(ByteOrder.LITTLE_ENDIAN);

            Log.e("TAGREMAININGFIRST", "remaining " + bb.remaining());
            // More than 2 bytes means a header beyond the error and reserved bytes is present.
            if (bb.remaining() > 2) {
                // The file is opened on the first data frame only. FileOutputStream truncates an
                // existing file with the same name in the public Downloads directory.
                if (!isFirstCall) {
                    String downloadedFileName = com.solmevio.hctracker.Constants.DOWNLOAD_RAW_FILE.INSTANCE.getFileName().isEmpty() ?
                            "downloadedRawFile.bin" : com.solmevio.hctracker.Constants.DOWNLOAD_RAW_FILE.INSTANCE.getFileName();
                    file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), downloadedFileName);
                    fileOutputStream = new FileOutputStream(file);

                    Log.e("TAGFSFSFFS", "downloadRawFile: " + file.getName());
                    // The absolute path is published through DOWNLOAD_RAW_FILE for other code to
                    // find the saved file.
                    com.solmevio.hctracker.Constants.DOWNLOAD_RAW_FILE.INSTANCE.setPathFile(file.getAbsolutePath());
                }
                isFirstCall = true;

                byte errCode = bb.get();
                bb.get();
                // A nonzero error code skips the whole packet-handling block, so such frames store
                // nothing.
                if (errCode == 0) {
                    int toWin = bb.getShort() & 0xFFFF;
                    int currentWin = bb.getShort() & 0xFFFF;

                    // Packets from a window already passed (e.g. late retransmissions after
                    // advancing) are dropped. With currentWindow at -1, window 0 is accepted and
                    // window 1 is rejected as future.
                    if (currentWin < MessageProcessor.currentWindow) {
                        Log.w("RAW-DL", "Ignoring packet for old window " + currentWin + ", current is " + MessageProcessor.currentWindow);
                        return;
                    }

                    // Only the current window or the one right after it is accepted; anything
                    // further ahead would land in buffers still holding the current window.
                    if (currentWin > MessageProcessor.currentWindow + 1) {
                        Log.w("RAW-DL", "Ignoring packet for future window " + currentWin + ", current is " + MessageProcessor.currentWindow);
                        return;
                    }
                    int packetIndex = bb.get() & 0xFF;
                    int total = bb.get() & 0xFF;

                    // Keeps writes inside the 16-slot arrays and keeps every mask bit 1 << i
                    // within 16 bits.
                    if (packetIndex >= chunkBuffer.length || packetIndex >= chunkReceived.length
                            || total > chunkReceived.length) {
                        Log.w("RAW-DL", "Ignoring packet with index " + packetIndex + " / total " + total);
                        return;
                    }


                    Log.e("TAGPROGRESS", "total: " + total + "toWin " + toWin + ", progress: " + progress);
                    // The post-increment means the first PROGRESS event carries 0. The second
                    // number, windows × 16, assumes full windows, so it is an upper bound on the
                    // packet count.
                    EventBus.getDefault().post(new Events.FileDownloadEvent(Events.FileDownloadEvent.DownloadState.PROGRESS, progress++, toWin * 16, 0));
                    byte[] chunk = new byte[bb.remaining()];
                    bb.get(chunk);
                    // Each packet's header overwrites the expected count, so the scans below use
                    // the value from the latest packet of this window.
                    totalChunksExpected = total;
                    chunkBuffer[packetIndex] = chunk;
                    chunkReceived[packetIndex] = true;
                    final int windowIndex = currentWin;
                    // Restarted on every accepted packet, so a retry is requested only after 10 s
                    // with no packets for this window. A new window index also resets retryCount
                    // and clears the timer's pending callbacks.
                    startWindowTimeout(windowIndex);
                    Log.e("TAGDOWNLOADRAW", "window " + windowIndex + "/" + toWin + ", packetIndex: " + packetIndex + "/" + totalChunksExpected + ", remaining: " + chunk.length);
                    // When a gap is outstanding, each new packet rescans the flags. A
                    // retransmitted packet that fills the last hole sets allReceived, and after 50
                    // ms the window is written, even though it is not the window's last index.
                    if (!allReceived) {
                        allReceived = true;
                        for (int i = 0; i < totalChunksExpected; i++) {
                            if (!chunkReceived[i]) {
                                // Accumulates missing bits; for example, packets 3 and 7 missing
                                // give 0x88.
                                bitwiseAck |= (1 << i);
                                allReceived = false;
                            }
                        }
                        // new Handler() with no argument binds to the calling thread's Looper, so
                        // this path requires the caller to run on a looper thread.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (allReceived) {
                                    handleAllPacketReceived(windowIndex, toWin);
                                }
                            }
                        }, 50);
                    }
                    // The packet with the highest index closes the first pass over the window; the
                    // scan below decides between writing it and asking for a resend.
                    if (packetIndex + 1 == total) {
                        //it is for last packet of the window
                        for (int i = 0; i < totalChunksExpected; i++) {
                            if (!chunkReceived[i]) {
                                bitwiseAck |= (1 << i);
                                allReceived = false;
                            }
                        }
                        // The 50 ms delay defers the decision, so packets handled before it runs
                        // can still clear the gaps.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (allReceived) {
                                    handleAllPacketReceived(windowIndex, toWin);
                                } else if (windowIndex == currentWindow) {
                                    BoardCommander.getInstance().downloadRawData(windowIndex, null, bitwiseAck);
                                    startWindowTimeout(windowIndex);
                                }
                            }
                        }, 50);
                    } else {
                        Log.e("TAGDOWNLOADRAW", "errCode " + errCode);
                    }
                }


            } else {
                // Only an open file produces the FAILURE event, so a short frame with no download
                // in progress is ignored.
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                    fileOutputStream = null;
                    isFirstCall = false;
                    EventBus.getDefault().post(new Events.FileDownloadEvent(Events.FileDownloadEvent.DownloadState.FINISHED, Events.FileDownloadEvent.FinishState.FAILURE));
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
            Log.e("TAGDOWNLOADRAW", "Error while writing chunk: " + e.getMessage());
            try {
                if (fileOutputStream != null)
                    fileOutputStream.close();
            } catch (Exception ignored) {
            }
        }

    }


    /**
     * The first parameter is the window just completed and the second is the total window count.
     * The buffered packets are written in index order, the per-window state is reset, and then
     * either the next window is requested or the file is finished. For example, with 3 windows,
     * finishing window 0 requests window 1, and finishing window 2 closes the file since 2 + 1 ==
     * 3. Exceptions are swallowed.
     */
    private static void handleAllPacketReceived(int toWin, int totalWin) {
        try {
            // Drops the pending retry for the window just completed so it cannot request packets
            // that are already written.
            timeoutHandler.removeCallbacks(windowTimeoutTask);
            Log.e("TAGSIZECHUNK", "handleAllPacketReceived: " + chunkBuffer.length);
            for (byte[] part : chunkBuffer) {
                // Null slots are skipped, so a window shorter than 16 packets writes only the
                // slots it filled.
                if (part != null) fileOutputStream.write(part);
            }
            Log.e("TAGSIZECHUNK", "handleAllPacketReceived: for");
            chunkBuffer = new byte[16][]; // reset
            Log.e("TAGSIZECHUNK", "handleAllPacketReceived: for1");

            chunkReceived = new boolean[16]; // reset
            Log.e("TAGSIZECHUNK", "handleAllPacketReceived: for2");

            bitwiseAck = 0;
            // Set to false so packets of the next window go through the rescan at the top of the
            // packet handler.
            allReceived = false;

            if ((toWin + 1) != totalWin) {
                Log.e("TAGCONTINOUEDOWNLOAD", "downloadRawFile: continue download " + toWin);
                // 0xFFFF asks for all 16 packets of the next window.
                BoardCommander.getInstance().downloadRawData(toWin + 1, null, 0xFFFF);
                // Assumed until the next window's first packet reports its own count; a timeout
                // before then requests the whole window.
                totalChunksExpected = 16;
                startWindowTimeout(toWin + 1);
            } else {
                fileOutputStream.flush();
                fileOutputStream.close();
                fileOutputStream = null;
                isFirstCall = false;
                progress = 0;
                // No FINISHED event is posted on this path; the success event is posted by
                // completeDownloadRawFile.
                BoardCommander.getInstance().completeOrCancelDownload();
                // Clears every pending timer callback, and currentWindow returns to -1, so the
                // next download is accepted from window 0.
                timeoutHandler.removeCallbacksAndMessages(null); // پاک‌سازی
                currentWindow = -1;
                Log.e("TAGDOWNLOADRAW", "Download complete and file saved0000");
            }

            Log.e("TAGDOWNLOADRAW", "Download complete and file saved");
        } catch (Exception e) {

        }
    }


    /**
     * Only asks the board for the raw-data list again; no delete request is sent from this method.
     */
    public static void deleteRawFile() {
        BoardCommander.getInstance().reqListRawDataForDownload();
    }

    /**
     * If the shared cancelled flag is set, posts FAILURE, tears down the in-progress download
     * state when a file is open, and clears the flag so the next download is not treated as
     * cancelled. Otherwise, posts SUCCESS.
     */
    public static void completeDownloadRawFile() {

        if (com.solmevio.hctracker.Constants.DOWNLOAD_RAW_FILE.INSTANCE.isCancelled()) {
            EventBus.getDefault().post(new Events.FileDownloadEvent(Events.FileDownloadEvent.DownloadState.FINISHED, Events.FileDownloadEvent.FinishState.FAILURE));
            try {
                if (fileOutputStream != null) {
                    timeoutHandler.removeCallbacksAndMessages(null); // پاک‌سازی
                    currentWindow = -1;
                    fileOutputStream.close();
                    chunkBuffer = new byte[16][]; // reset
                    chunkReceived = new boolean[16]; // reset
                    isFirstCall = false;
                    progress = 0;
                    Log.e("TAGDOWNLOADRAWsdsds", "Error while writing chunk: " + "cancel download");
                    allReceived = false;
                }
            } catch (Exception ignored) {
            }
            com.solmevio.hctracker.Constants.DOWNLOAD_RAW_FILE.INSTANCE.setCancelled(false);
        } else {
            EventBus.getDefault().post(new Events.FileDownloadEvent(Events.FileDownloadEvent.DownloadState.FINISHED, Events.FileDownloadEvent.FinishState.SUCCESS));
        }
    }

    /**
     * Arms, or re-arms, the 10 s raw-download timer for one window. Each firing counts a retry,
     * requests the packets still missing, and re-arms itself through a recursive call. Because
     * retryCount is checked before the request, retries go out at 10, 20 and 30 s, and the fourth
     * firing at 40 s posts FAILURE and closes the file.
     */
    public static void startWindowTimeout(int windowIndex) {
        // A different window index means a new window, so the retry count starts over and every
        // earlier callback on timeoutHandler is removed.
        if (windowIndex != currentWindow) {
            // پنجره جدید است
            retryCount = 0;
            currentWindow = windowIndex;
            timeoutHandler.removeCallbacksAndMessages(null); // پیش از شروع پنجره جدید همه تایمرهای قبلی را پاک کن
        }

        // Removing the previous task keeps at most one timer pending, because each packet re-arms
        // it.
        if (windowTimeoutTask != null) {
            timeoutHandler.removeCallbacks(windowTimeoutTask);
        }

        // The lambda captures windowIndex, so a timer left over from an earlier window still
        // reports and requests its own index.
        windowTimeoutTask = () -> {
            retryCount++;

            if (retryCount > MAX_RETRY) {
                Log.e("RAW-DL", "Window " + windowIndex + " gave up after " + MAX_RETRY + " retries");
                EventBus.getDefault().post(new Events.FileDownloadEvent(Events.FileDownloadEvent.DownloadState.FINISHED, Events.FileDownloadEvent.FinishState.FAILURE));
                progress = 0;
                try {
                    if (fileOutputStream != null) fileOutputStream.close();
                } catch (IOException ignored) {
                }
                fileOutputStream = null;
                isFirstCall = false;
                currentWindow = -1;
                return;
            }

            // محاسبه بیت‌های گمشده
            int missingMask = 0;
            // Built fresh from chunkReceived, not from bitwiseAck. Right after a window change,
            // with no packets yet and an expected count of 16, this gives 0xFFFF, so the whole
            // window is requested.
            for (int i = 0; i < totalChunksExpected; i++) {
                if (!chunkReceived[i]) {
                    missingMask |= (1 << i);
                }
            }

            Log.w("RAW-DL", "Timeout → retry " + retryCount + " window " + windowIndex + " mask 0x" + Integer.toHexString(missingMask));
            BoardCommander.getInstance().downloadRawData(windowIndex, null, missingMask);
            // شروع دوباره تایمر
            startWindowTimeout(windowIndex);
        };

        // The same task object is stored in windowTimeoutTask, so the next call can remove exactly
        // this pending run.
        timeoutHandler.postDelayed(windowTimeoutTask, WINDOW_TIMEOUT_MS);
    }


    /**
     * Starts a firmware upload when the board acknowledges BEGIN. A nonzero or missing status
     * tears down the upload. A repeat ack is ignored. Otherwise, it sizes the image into packets
     * and windows, opens the file channel, sets the uploading and beginAcked flags, and sends
     * window 0.
     */
    public static void handleBeginAck(int id, byte[] payload) throws IOException, InterruptedException {
        Log.e("FW-UP", "==== handleBeginAck() ENTER ====");

        // ---- LOG INPUTS ----
        Log.e("FW-UP", "ID=" + id + " payloadLen=" + (payload == null ? -1 : payload.length));

        if (payload != null) {
            StringBuilder hex = new StringBuilder();
            for (int i = 0; i < payload.length; i++) {
                hex.append(String.format("%02X ", payload[i] & 0xFF));
            }
            Log.e("FW-UP", "Payload HEX: " + hex.toString().trim());
        } else {
            Log.e("FW-UP", "Payload is NULL");
        }

        // These decoded fields are only logged; only the error byte, via parseErr, affects control
        // flow.
        if (payload != null && payload.length >= 5) {
            int err = payload[0] & 0xFF;
            int win = (payload[1] & 0xFF) | ((payload[2] & 0xFF) << 8);
            int mask = (payload[3] & 0xFF) | ((payload[4] & 0xFF) << 8);
            Log.e("FW-UP", "Decoded BEGIN ACK -> err=" + err +
                    " win=" + win +
                    " mask=0x" + Integer.toHexString(mask));
        }

        // parseErr returns 0xFF for a null or empty payload, so a missing payload counts as a
        // rejection.
        int err = parseErr(payload);
        Log.e("FW-UP", "parseErr() returned: " + err);

        if (err != 0) {
            Log.e("FW-UP", "BEGIN ACK ERROR => " + err + "  invoking failAndCleanup()");
            humanFriendlyNak("BEGIN", err);
            failAndCleanup("BEGIN rejected");
            Log.e("FW-UP", "==== handleBeginAck() EXIT (error) ====");
            return;
        }

        // beginAcked is set below and cleared only in cleanupUpload, so a repeated ack cannot
        // reopen the file or restart window 0.
        if (com.solmevio.hctracker.Constants.UPLOAD_FIRMWARE.INSTANCE.getBeginAcked()) {
            Log.e("FW-UP", "Duplicate BEGIN ACK received — ignoring");
            Log.e("FW-UP", "==== handleBeginAck() EXIT (duplicate) ====");
            return;
        }


        File img = com.solmevio.hctracker.Constants.UPLOAD_FIRMWARE.INSTANCE.getImageFile();
        long sizeBytes = img.length();
        // Ceiling division: 10,000 bytes give 14 packets (13 × 732 = 9,516, then a 484-byte
        // packet), and 50,000 bytes give 69.
        fTotalPackets = (int) ((sizeBytes + PKT_SIZE - 1) / PKT_SIZE);
        // Also ceiling division: 69 packets give 5 windows, four full ones plus one of 5 packets.
        fTotalWindows = (fTotalPackets + WIN_SIZE - 1) / WIN_SIZE;

        Log.e("FW-UP", "Image size: " + sizeBytes + " bytes");
        Log.e("FW-UP", "Total packets: " + fTotalPackets);
        Log.e("FW-UP", "Total windows: " + fTotalWindows);
        Log.e("FW-UP", "Packet size=" + PKT_SIZE + " Window size=" + WIN_SIZE);

        // The channel is read by absolute offset in readAt, so packets can be read in any order
        // for resends without seeking.
        fFis = new FileInputStream(img);
        fChan = fFis.getChannel();
        Log.e("FW-UP", "File stream + channel initialized");

        // Reset window-state
        fCurrentWindow = -1;
        fRetryCount = 0;
        Arrays.fill(fSentInWindow, false);
        Log.e("FW-UP", "Window state reset");

        // Mark upload started
        com.solmevio.hctracker.Constants.UPLOAD_FIRMWARE.INSTANCE.setBeginAcked(true);
        com.solmevio.hctracker.Constants.UPLOAD_FIRMWARE.INSTANCE.setUploading(true);
        Log.e("FW-UP", "BEGIN ACKED => upload marked as started");

        // UI updates
        EventBus.getDefault().post(new Events.UploadFirmwareDownloading(true));
        EventBus.getDefault().post(new Events.UploadFirmwareCompleteDownloading(false));
        EventBus.getDefault().post(new Events.UploadFirmwareErrorDownloading(false));
        Log.e("FW-UP", "EventBus updated");

        // Begin sending window 0
        Log.e("FW-UP", "Sending window 0...");
        // Sends the whole first window on the calling thread, with an 8 ms sleep after each
        // packet, then arms the 5 s timer.
        sendWindow(0);

        Log.e("FW-UP", "==== handleBeginAck() EXIT OK ====");
    }


    /**
     * Processes a DATA ack: err u8, window u16, missing-packet mask u16, little-endian, 5 bytes.
     * Acks are ignored unless an upload is active. With an error, packets that were sent and
     * reported missing are resent; if there are none, the upload fails. Without an error, acks for
     * other windows are dropped. A zero mask advances to the next window or sends END. Otherwise,
     * only packets both missing and already sent are resent, and the timer is re-armed.
     */
    public static void handleDataAck(int id, byte[] payload) throws IOException, InterruptedException {
        Log.e("FW-UP", "==== handleDataAck() ENTER ====");

        // ---- LOG INPUTS ----
        Log.e("FW-UP", "ID=" + id +
                " payloadLen=" + (payload == null ? -1 : payload.length) +
                " currentWindow=" + fCurrentWindow +
                " totalWindows=" + fTotalWindows +
                " uploading=" + com.solmevio.hctracker.Constants.UPLOAD_FIRMWARE.INSTANCE.getUploading() +
                " beginAcked=" + com.solmevio.hctracker.Constants.UPLOAD_FIRMWARE.INSTANCE.getBeginAcked());

        if (!com.solmevio.hctracker.Constants.UPLOAD_FIRMWARE.INSTANCE.getUploading() ||
                !com.solmevio.hctracker.Constants.UPLOAD_FIRMWARE.INSTANCE.getBeginAcked()) {

            Log.e("FW-UP", "IGNORED DATA ACK: upload not active or BEGIN not acked");
            Log.e("FW-UP", "==== handleDataAck() EXIT ====");
            return;
        }

        if (payload == null || payload.length < 5) {
            Log.e("FW-UP", "DATA ACK ERROR: payload too short");
            Log.e("FW-UP", "==== handleDataAck() EXIT (short payload) ====");
            return;
        }

        // ---- LOG RAW PAYLOAD ----
        StringBuilder hexDump = new StringBuilder();
        for (int i = 0; i < payload.length; i++) {
            hexDump.append(String.format("%02X ", payload[i] & 0xFF));
        }
        Log.e("FW-UP", "Payload HEX: " + hexDump.toString().trim());

        ByteBuffer bb = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN);
        int err = bb.get() & 0xFF;
        int win = bb.getShort() & 0xFFFF;
        int missingMask = bb.getShort() & 0xFFFF;

        Log.e("FW-UP", "Parsed DATA ACK -> err=" + err +
                " win=" + win +
                " mask=0x" + Integer.toHexString(missingMask) +
                " fCurrentWindow=" + fCurrentWindow +
                " fSentMask=0x" + Integer.toHexString(fSentMask));

        // The window is read unsigned, so only the upper bound can trip; this also keeps
        // maskForWindow inside the image's range.
        if (win < 0 || win >= fTotalWindows) {
            Log.e("FW-UP", "DATA ACK ERROR: window out of range win=" + win + " totalWindows=" + fTotalWindows);
            return;
        }

        // ---- ERROR HANDLING ----
        if (err != 0) {
            Log.e("FW-UP", "DATA ACK ERROR: MCU reported err=" + err);
            humanFriendlyNak("DATA", err);

            // optional: try recovering if MCU sends missing list
            if (win == fCurrentWindow && missingMask != 0) {
                // Intersecting with the sent set limits resends to packets that went out. Example:
                // a last window of 5 packets has mask 0x1F; with everything sent and the board
                // missing 0x0A, need is 0x0A, so packets 1 and 3 are resent.
                int sentMask = (fSentMask & maskForWindow(win));
                int need = (missingMask & sentMask);

                Log.e("FW-UP", "ERR: MCU missing packets → sentMask=0x" + Integer.toHexString(sentMask) +
                        " need=0x" + Integer.toHexString(need));

                if (need != 0) {
                    resendMissing(win, need);
                    // Stored so a later timeout resends this same set instead of the whole window.
                    fLastNeedMask = need;
                    armWindowTimer(win);
                    Log.e("FW-UP", "==== handleDataAck() EXIT (error handled by resend) ====");
                    return;
                }
            }

            Log.e("FW-UP", "DATA ACK ERROR → failAndCleanup()");
            failAndCleanup("MCU rejected DATA");
            Log.e("FW-UP", "==== handleDataAck() EXIT (cleanup) ====");
            return;
        }

        // Ignore ACK for any other window
        if (win != fCurrentWindow) {
            Log.w("FW-UP", "DATA ACK window mismatch: ack.win=" + win +
                    " currentWindow=" + fCurrentWindow + " → treating as stale, ignoring");
            Log.e("FW-UP", "==== handleDataAck() EXIT (stale ACK) ====");
            return;
        }

        // ---- NORMAL WINDOW PROCESS ----
        int sentMaskForThisWin = fSentMask & maskForWindow(win);
        int need = (missingMask & sentMaskForThisWin);

        Log.e("FW-UP", "sentMask=0x" + Integer.toHexString(sentMaskForThisWin) +
                " need=0x" + Integer.toHexString(need));

        // Cancel timeout since ACK arrived
        cancelWindowTimer();
        // Cleared, so if no resend set is recorded below, a timeout resends every sent packet of
        // the window.
        fLastNeedMask = 0;

        if (missingMask == 0) {
            // Window done
            Log.e("FW-UP", "Window complete → win=" + win);
            // fCurrentWindow is zero-based: with 5 windows, completing window 3 sends window 4,
            // and completing window 4 goes to END.
            if (fCurrentWindow + 1 < fTotalWindows) {
                fCurrentWindow++;
                Log.e("FW-UP", "Sending next window: " + fCurrentWindow);
                sendWindow(fCurrentWindow);
            } else {
                Log.e("FW-UP", "All windows done → sending END");
                // No window timer is armed after END, so completion or failure then comes only
                // from handleEndAck or handleAbortAck.
                sendEnd();
            }
            Log.e("FW-UP", "==== handleDataAck() EXIT (window complete) ====");
            return;
        }

        // need is zero when all reported missing bits lie beyond the packets sent in this window.
        if (need == 0) {
            Log.e("FW-UP", "Missing mask unchanged → no resend");
        } else {
            Log.e("FW-UP", "Resending missing frames: win=" + fCurrentWindow + " need=0x" + Integer.toHexString(need));
            resendMissing(fCurrentWindow, need);
            fLastNeedMask = need;
        }

        // fRetryCount is not reset here, only in sendWindow and the cleanup paths, so timeouts
        // within one window add up across acks.
        armWindowTimer(fCurrentWindow);

        // EventBus updates
        EventBus.getDefault().post(new Events.UploadFirmwareDownloading(true));
        EventBus.getDefault().post(new Events.UploadFirmwareCompleteDownloading(false));
        EventBus.getDefault().post(new Events.UploadFirmwareErrorDownloading(false));

        Log.e("FW-UP", "==== handleDataAck() EXIT OK ====");
    }


    /**
     * Walks bits 0..fCurWinSize-1 of the need mask and resends each packet that is marked as sent,
     * with an 8 ms pause after each one. Bits beyond the current window size are ignored, and bits
     * for packets never sent are only logged. Resends run on the caller's thread, including the
     * main thread when a timeout triggers them.
     */
    private static void resendMissing(int win, int need) throws IOException, InterruptedException {
        Log.e("FW-UP", "resendMissing(): ENTER w=" + win +
                " needMask=0x" + Integer.toHexString(need) +
                " fCurWinSize=" + fCurWinSize +
                " fSentMask=0x" + Integer.toHexString(fSentMask));

        for (int p = 0; p < fCurWinSize; p++) {
            if (((need >> p) & 1) == 1) {
                if (fSentInWindow[p]) {
                    Log.e("FW-UP", "resendMissing(): resending w=" + win + " p=" + p);
                    sendPacket(win, p);
                    Thread.sleep(8);
                } else {
                    Log.e("FW-UP", "resendMissing(): bit set for p=" + p + " but fSentInWindow[p]=false (unexpected)");
                }
            }
        }

        Log.e("FW-UP", "resendMissing(): EXIT w=" + win + " needMask=0x" + Integer.toHexString(need));
    }

    /**
     * Arms a single 5 s timer for an upload window, cancelling any earlier one. When it fires, it
     * does nothing if the window has changed or the upload has stopped. Otherwise, it counts a
     * retry, resends either the last recorded missing set or every sent packet, and re-arms. With
     * no acks at all, resends occur at 5, 10 and 15 s, and the fourth firing at 20 s fails the
     * upload.
     */
    private static void armWindowTimer(final int windowIndex) {

        Log.e("FW-UP", "armWindowTimer(): ENTER w=" + windowIndex +
                " fCurrentWindow=" + fCurrentWindow +
                " fRetryCount=" + fRetryCount +
                " fLastNeedMask=0x" + Integer.toHexString(fLastNeedMask));
        cancelWindowTimer();
        fWindowTimeoutTask = () -> {
            Log.e("FW-UP", "WINDOW TIMEOUT fired for w=" + windowIndex +
                    " fCurrentWindow=" + fCurrentWindow +
                    " fRetryCount=" + fRetryCount +
                    " fLastNeedMask=0x" + Integer.toHexString(fLastNeedMask));
            if (windowIndex != fCurrentWindow) {
                Log.e("FW-UP", "Timeout ignored: windowIndex(" + windowIndex +
                        ") != fCurrentWindow(" + fCurrentWindow + ")");
                return;
            }
            if (!com.solmevio.hctracker.Constants.UPLOAD_FIRMWARE.INSTANCE.getUploading() ||
                    !com.solmevio.hctracker.Constants.UPLOAD_FIRMWARE.INSTANCE.getBeginAcked()) {
                Log.e("FW-UP", "Timeout but upload not active / BEGIN not acked → ignoring");
                return;
            }

            fRetryCount++;
            if (fRetryCount > 3) {
                Log.e("FW-UP", "Window " + windowIndex + " gave up after 3 retries");
                failAndCleanup("Timeout on window " + windowIndex);
                return;
            }

            // -1 comes from sendWindow (no ack yet for this window) and 0 from a clean ack with
            // nothing to resend; both mean no specific missing set is known.
            int needMask = fLastNeedMask;
            if (needMask <= 0) {
                // اگر از MCU Missing-Mask نگرفته‌ایم، کل پنجره را ارسال کنیم
                int fullMask = maskForWindow(windowIndex);
                needMask = (fSentMask & fullMask);
                Log.w("FW-UP", "Timeout with no missing-mask from MCU → resending whole window fullMask=0x" +
                        Integer.toHexString(fullMask) + " fSentMask=0x" + Integer.toHexString(fSentMask) +
                        " needMask=0x" + Integer.toHexString(needMask));
            } else {
                Log.w("FW-UP", "Timeout → retry " + fRetryCount + " w=" + windowIndex +
                        " need=0x" + Integer.toHexString(needMask));
            }


            if (needMask == 0) {
                // اگر هیچ بسته‌ای ارسال نشده، کل پنجره را بفرست
                needMask = maskForWindow(windowIndex) & fSentMask;
                Log.w("FW-UP", "Timeout but needMask=0 → re-sending full window needMask=0x" +
                        Integer.toHexString(needMask));
            }
            // A resend can throw IOException from reading the image or InterruptedException from
            // the sleep; either ends the upload.
            try {
                resendMissing(windowIndex, needMask);
                armWindowTimer(windowIndex);
            } catch (Exception e) {
                Log.e("FW-UP", "Resend failed on timeout", e);
                failAndCleanup("IO error during timeout resend");
            }
        };
        fTimeoutHandler.postDelayed(fWindowTimeoutTask, F_WINDOW_TIMEOUT_MS);
    }

    /**
     * Setting the field to null after removal lets later calls and logs tell that no timeout is
     * pending.
     */
    private static void cancelWindowTimer() {
        if (fWindowTimeoutTask != null) {
            Log.e("FW-UP", "cancelWindowTimer(): cancelling current timeout task");
            fTimeoutHandler.removeCallbacks(fWindowTimeoutTask);
        } else {
            Log.e("FW-UP", "cancelWindowTimer(): no active timeout task");
        }
        fWindowTimeoutTask = null;
    }

    /**
     * Logs the reason and tears down upload state; it posts no UI event, so callers that need the
     * UI updated post their own.
     */
    private static void failAndCleanup(String reason) {
        Log.e("FW-UP", "failAndCleanup(): reason=" + reason +
                " fCurrentWindow=" + fCurrentWindow +
                " fTotalWindows=" + fTotalWindows +
                " fRetryCount=" + fRetryCount +
                " fLastMissingMask=0x" + Integer.toHexString(fLastMissingMask));
        cleanupUpload();
        Log.e("FW-UP", "failAndCleanup(): cleanup completed for reason=" + reason);
    }

    /**
     * Resets the upload to idle. The timer is cancelled first so it cannot fire partway through.
     * Both flags are cleared, so sendPacket and the ack handlers ignore later traffic. The channel
     * and the stream are closed in separate try blocks, so a failure closing one still closes the
     * other. fTotalPackets and fTotalWindows are left as they were; handleBeginAck recomputes
     * them.
     */
    private static void cleanupUpload() {
        Log.e("FW-UP", "cleanupUpload(): ENTER uploading=" + com.solmevio.hctracker.Constants.UPLOAD_FIRMWARE.INSTANCE.getUploading() +
                " beginAcked=" + com.solmevio.hctracker.Constants.UPLOAD_FIRMWARE.INSTANCE.getBeginAcked() +
                " fCurrentWindow=" + fCurrentWindow +
                " fRetryCount=" + fRetryCount +
                " fLastMissingMask=0x" + Integer.toHexString(fLastMissingMask));
        cancelWindowTimer();

        com.solmevio.hctracker.Constants.UPLOAD_FIRMWARE.INSTANCE.setUploading(false);
        com.solmevio.hctracker.Constants.UPLOAD_FIRMWARE.INSTANCE.setBeginAcked(false);
        fLastMissingMask = 0;
        fCurrentWindow = -1;
        fRetryCount = 0;

        try {
            if (fChan != null) {
                Log.e("FW-UP", "cleanupUpload(): closing FileChannel");
                fChan.close();
            }
        } catch (Exception e) {
            Log.e("FW-UP", "cleanupUpload(): error closing FileChannel", e);
        }
        try {
            if (fFis != null) {
                Log.e("FW-UP", "cleanupUpload(): closing FileInputStream");
                fFis.close();
            }
        } catch (Exception e) {
            Log.e("FW-UP", "cleanupUpload(): error closing FileInputStream", e);
        }

        fChan = null;
        fFis = null;

        Arrays.fill(fSentInWindow, false);

        Log.e("FW-UP", "cleanupUpload(): EXIT uploading=" + com.solmevio.hctracker.Constants.UPLOAD_FIRMWARE.INSTANCE.getUploading() +
                " beginAcked=" + com.solmevio.hctracker.Constants.UPLOAD_FIRMWARE.INSTANCE.getBeginAcked() +
                " fCurrentWindow=" + fCurrentWindow +
                " fRetryCount=" + fRetryCount +
                " fLastMissingMask=0x" + Integer.toHexString(fLastMissingMask));
    }

    /**
     * Returns the first byte as an unsigned status, or 0xFF for a null or empty payload; 0xFF
     * falls into the default case of humanFriendlyNak.
     */
    private static int parseErr(byte[] payload) {
        if (payload == null) {
            Log.e("FW-UP", "parseErr(): payload=null -> returning 0xFF");
            return 0xFF;
        }
        if (payload.length == 0) {
            Log.e("FW-UP", "parseErr(): payload length=0 -> returning 0xFF");
            return 0xFF;
        }

        // Log the payload bytes to understand what we're looking at.
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < payload.length; i++) {
            hex.append(String.format("%02X ", payload[i] & 0xFF));
        }

        int err = payload[0] & 0xFF;

        Log.e("FW-UP", "parseErr(): payloadLen=" + payload.length + " bytes=[" + hex.toString().trim() + "] -> err=0x" + Integer.toHexString(err) + " (" + err + ")");

        return err;
    }


    /**
     * Reads up to maxLen bytes at an absolute offset; a positional FileChannel.read does not move
     * the channel's position. It returns 0 for a null channel or buffer, or at end of file (read
     * returns -1). A single read may return fewer bytes than asked, and buf must hold at least
     * bytesRead bytes. Example: for a 10,000-byte image, packet 13 at offset 9,516 reads 484
     * bytes.
     */
    private static int readAt(FileChannel ch, long offset, byte[] buf, int maxLen) throws IOException {
        Log.e("FW-UP", "readAt(): offset=" + offset + " maxLen=" + maxLen +
                " bufLen=" + (buf == null ? -1 : buf.length));

        if (ch == null) {
            Log.e("FW-UP", "readAt(): channel is NULL -> returning 0");
            return 0;
        }
        if (buf == null) {
            Log.e("FW-UP", "readAt(): buffer is NULL -> returning 0");
            return 0;
        }

        ByteBuffer bb = ByteBuffer.allocate(maxLen);
        int bytesRead = ch.read(bb, offset);

        if (bytesRead < 0) {
            Log.e("FW-UP", "readAt(): ch.read() returned " + bytesRead + " -> treating as 0");
            return 0;
        }

        ((Buffer) bb).flip();
        bb.get(buf, 0, bytesRead);

        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < Math.min(bytesRead, 16); i++) {
            hex.append(String.format("%02X ", buf[i] & 0xFF));
        }
        Log.e("FW-UP", "readAt(): readBytes=" + bytesRead + " firstBytes=[" + hex.toString().trim() + "]");

        return bytesRead;
    }


    /**
     * Continues when either uploading or beginAcked is set. It stops the timer, clears only the
     * uploading flag and sends command 115 with a single zero byte. beginAcked, the open file and
     * window state stay until handleAbortAck runs cleanupUpload.
     */
    public static void userAbortUpload() {
        // ارسال فقط اگر واقعاً در حال آپلود هستیم
        if (!com.solmevio.hctracker.Constants.UPLOAD_FIRMWARE.INSTANCE.getUploading() &&
                !com.solmevio.hctracker.Constants.UPLOAD_FIRMWARE.INSTANCE.getBeginAcked()) {
            return;
        }
        // بستن تایمر پنجره‌ها
        cancelWindowTimer();
        // علامت بدهیم دیگر در حال آپلود نیستیم
        com.solmevio.hctracker.Constants.UPLOAD_FIRMWARE.INSTANCE.setUploading(false);
        BoardCommander.getInstance().sendRaw(115, new byte[]{0});
        Log.e("FW-UP", "userAbortUpload(): sent CMD_FW_UPLOAD_ABORT");


    }


    /**
     * Starts sending a window: records it as current, resets the retry count, computes its size,
     * clears the sent tracking, then sends every packet with an 8 ms pause after each and arms the
     * timer. Example: with 69 packets, window 4 starts at packet 64 and holds min(16, 5) = 5
     * packets. fLastNeedMask becomes -1 so a timeout before any ack resends the whole window.
     */
    private static void sendWindow(int win) throws IOException, InterruptedException {
        Log.e("FW-UP", "==== sendWindow() ENTER w=" + win +
                " totalWindows=" + fTotalWindows +
                " fTotalPackets=" + fTotalPackets + " ====");

        fCurrentWindow = win;
        fRetryCount = 0;

        int firstPacket = win * WIN_SIZE;
        fCurWinSize = Math.min(WIN_SIZE, fTotalPackets - firstPacket);

        Log.e("FW-UP", "sendWindow(): startPacket=" + firstPacket +
                " fCurWinSize=" + fCurWinSize +
                " WIN_SIZE=" + WIN_SIZE +
                " PKT_SIZE=" + PKT_SIZE);

        Arrays.fill(fSentInWindow, false);
        fSentMask = 0;
        fLastNeedMask = -1;

        for (int p = 0; p < fCurWinSize; p++) {
            Log.e("FW-UP", "sendWindow(): initial send w=" + win + " p=" + p);
            sendPacket(win, p);
            Thread.sleep(8);
        }

        armWindowTimer(win);

        Log.e("FW-UP", "==== sendWindow() EXIT w=" + win + " ====");
    }


    /**
     * -1 means no window is being sent; sendWindow sets it, and handleDataAck and the timer
     * compare ack and timer windows against it.
     */
    private static int fCurrentWindow = -1;
    /**
     * Both counts are computed in handleBeginAck from the image length and are used by sendWindow,
     * packetsInWindow and the window range check in handleDataAck.
     */
    private static int fTotalPackets;
    private static int fTotalWindows;

    /**
     * Set by sendWindow; it bounds the packet loop in resendMissing.
     */
    private static int fCurWinSize;                 // تعداد بسته در پنجرهٔ جاری
    private static final int F_MAX_RETRY = 3;

    /**
     * Counts timeouts in the current upload window; sendWindow, handleBeginAck and cleanupUpload
     * reset it, and armWindowTimer gives up once it passes 3.
     */
    private static int fRetryCount = 0;


    /**
     * Returns a mask with the low N bits set for the N packets in the window: 5 packets give 0x1F,
     * 16 give 0xFFFF, and an out-of-range window gives 0.
     */
    private static int maskForWindow(int win) {
        int count = packetsInWindow(win);
        int mask;
        if (count >= 16) {
            mask = 0xFFFF;
        } else if (count <= 0) {
            mask = 0;
        } else {
            mask = (1 << count) - 1;
        }

        Log.e("FW-UP", "maskForWindow(): win=" + win +
                " packetsInWindow=" + count +
                " -> mask=0x" + Integer.toHexString(mask));

        return mask;
    }

    /**
     * Every window holds 16 packets except the last, which holds what remains: 69 packets in 5
     * windows leave 69 − 64 = 5 for window 4. Windows outside 0..fTotalWindows-1 count as 0.
     */
    private static int packetsInWindow(int win) {
        if (win < 0 || win >= fTotalWindows) {
            Log.e("FW-UP", "packetsInWindow(): win=" + win + " OUT OF RANGE [0.." + (fTotalWindows - 1) + "] -> 0");
            return 0;
        }

        int packets = WIN_SIZE;
        if (win == fTotalWindows - 1) {
            packets = Math.min(WIN_SIZE, fTotalPackets - win * WIN_SIZE);
        }

        Log.e("FW-UP", "packetsInWindow(): win=" + win +
                " fTotalWindows=" + fTotalWindows +
                " fTotalPackets=" + fTotalPackets +
                " WIN_SIZE=" + WIN_SIZE +
                " -> packets=" + packets);

        return packets;
    }


    /**
     * ارسال یک بسته (win, pkt) به MCU.
     * Payload: [2B win][1B pkt][2B len][len bytes data]
     */
    private static void sendPacket(int win, int pkt) throws IOException {
        // cleanupUpload clears beginAcked, so a resend reached after cleanup sends nothing.
        if (!com.solmevio.hctracker.Constants.UPLOAD_FIRMWARE.INSTANCE.getBeginAcked()) {
            Log.e("FW-UP", "sendPacket(): BEGIN not acked yet → ignoring w=" + win + " p=" + pkt);
            return;
        }

        // The absolute packet number times 732 gives the file offset; the product is widened to
        // long before multiplying by PKT_SIZE. Window 4, packet 3 gives 67 × 732 = 49,044.
        long offset = (long) (win * WIN_SIZE + pkt) * PKT_SIZE;

        Log.e("FW-UP", "sendPacket(): ENTER w=" + win +
                " p=" + pkt +
                " abs=" + (win * WIN_SIZE + pkt) +
                " offset=" + offset);

        byte[] rawData = new byte[PKT_SIZE];
        int actual = readAt(fChan, offset, rawData, PKT_SIZE);
        if (actual < 0) actual = 0;

        Log.e("FW-UP", "sendPacket(): readAt() len=" + actual + " PKT_SIZE=" + PKT_SIZE);

        // Sized exactly as the 5-byte header plus the bytes read, so the last, shorter packet
        // carries no padding. The packet index fits one byte because it is below 16, and the
        // length fits a short because it is at most 732.
        ByteBuffer hdr = ByteBuffer.allocate(5 + actual).order(ByteOrder.LITTLE_ENDIAN);
        hdr.putShort((short) win);
        hdr.put((byte) pkt);
        hdr.putShort((short) actual);
        hdr.put(rawData, 0, actual);
        // array() returns the whole backing array, which was allocated to the exact payload size.
        byte[] payload = hdr.array();

        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < Math.min(payload.length, 32); i++) {
            hex.append(String.format("%02X ", payload[i] & 0xFF));
        }

        Log.e("FW-UP", "sendPacket(): payloadLen=" + payload.length +
                " firstBytes=[" + hex.toString().trim() + "]");

        BoardCommander.getInstance().sendRaw(113, payload);

        // The sent state is recorded after sendRaw returns; resendMissing and the sent-mask
        // intersections depend on these marks.
        fSentInWindow[pkt] = true;
        fSentMask |= (1 << pkt);

        Log.e("FW-UP", "sendPacket(): SENT w=" + win +
                " p=" + pkt +
                " len=" + actual +
                " fSentMask=0x" + Integer.toHexString(fSentMask));
    }


    /**
     * Bound to the main looper, so upload timeouts, and the resends and sleeps they trigger, run
     * on the main thread.
     */
    private static final Handler fTimeoutHandler = new Handler(Looper.getMainLooper());
    private static Runnable fWindowTimeoutTask;
    /**
     * Silence allowed in an upload window before the timer resends; the raw download waits 10 s
     * instead.
     */
    private static final long F_WINDOW_TIMEOUT_MS = 5000;

// وضعیت

    private static int fLastMissingMask = 0;

    /**
     * One flag per packet index of the current window; sendWindow and cleanupUpload clear it, and
     * resendMissing only resends packets marked here.
     */
    private static boolean[] fSentInWindow = new boolean[WIN_SIZE];


    /**
     * پایان آپلود.
     * END frame: [4B imgSize][4B crc]
     */

    private static void sendEnd() {
        Log.e("FW-UP", "sendEnd(): ENTER");
        File img = com.solmevio.hctracker.Constants.UPLOAD_FIRMWARE.INSTANCE.getImageFile();
        // The CRC is taken from BoardCommander, not computed from img in this method. The size is
        // -1 when no image file is set.
        int crc = BoardCommander.getInstance().getPhoneCrc32();
        long imgSize = (img != null) ? img.length() : -1;
        Log.e("FW-UP", "sendEnd(): imgSize=" + imgSize + " crc=0x" + Integer.toHexString(crc));
        // Two little-endian ints make the 8-byte END payload; flip then reading all remaining
        // bytes copies exactly those 8 bytes.
        ByteBuffer bb = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);
        bb.putInt((int) imgSize);
        bb.putInt(crc);
        ((Buffer) bb).flip();
        byte[] payload = new byte[bb.remaining()];
        bb.get(payload);
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < payload.length; i++) hex.append(String.format("%02X ", payload[i] & 0xFF));
        Log.e("FW-UP", "sendEnd(): payloadLen=" + payload.length + " bytes=[" + hex.toString().trim() + "]");
        BoardCommander.getInstance().sendRaw(114, payload);
        Log.e("FW-UP", "sendEnd(): END frame sent");
    }


    /**
     * Holds the last set of packets resent for the current window. -1 after sendWindow means no
     * ack yet, and 0 after a clean ack means nothing specific to resend. armWindowTimer reads it
     * to choose between a partial and a full resend.
     */
    private static int fLastNeedMask;        // آخرین Missing-Mask اعلام شده از MCU

    /**
     * Finishes an upload when END is acknowledged. It is ignored unless the uploading flag is set;
     * the beginAcked flag is not checked here. The 5-byte fields are decoded only for the log;
     * only the first byte decides. Nonzero tears down without an event, while zero cleans up and
     * posts the completed state.
     */
    public static void handleEndAck(int id, byte[] payload) {
        Log.e("FW-UP", "==== handleEndAck() ENTER ====");

        Log.e("FW-UP", "ID=" + id +
                " uploading=" + com.solmevio.hctracker.Constants.UPLOAD_FIRMWARE.INSTANCE.getUploading() +
                " payloadLen=" + (payload == null ? -1 : payload.length));

        if (!com.solmevio.hctracker.Constants.UPLOAD_FIRMWARE.INSTANCE.getUploading()) {
            Log.e("FW-UP", "IGNORED END ACK: upload flag is false");
            Log.e("FW-UP", "==== handleEndAck() EXIT (not uploading) ====");
            return;
        }

        if (payload == null) {
            Log.e("FW-UP", "END ACK payload is NULL");
        } else {
            // Log the raw END ACK payload in HEX format
            StringBuilder hex = new StringBuilder();
            for (int i = 0; i < payload.length; i++) {
                hex.append(String.format("%02X ", payload[i] & 0xFF));
            }
            Log.e("FW-UP", "END ACK payload HEX: " + hex.toString().trim());

            if (payload.length >= 5) {
                int err = payload[0] & 0xFF;
                int win = (payload[1] & 0xFF) | ((payload[2] & 0xFF) << 8);
                int mask = (payload[3] & 0xFF) | ((payload[4] & 0xFF) << 8);

                Log.e("FW-UP", "END ACK decoded -> err=" + err +
                        " win=" + win +
                        " mask=0x" + Integer.toHexString(mask));
            }
        }

        int err = parseErr(payload);
        Log.e("FW-UP", "parseErr(END) returned: " + err);

        if (err != 0) {
            Log.e("FW-UP", "END ACK ERROR => " + err + "  invoking failAndCleanup()");
            humanFriendlyNak("END", err);
            failAndCleanup("END rejected");
            Log.e("FW-UP", "==== handleEndAck() EXIT (error) ====");
            return;
        }

        Log.e("FW-UP", "END ACK OK -> calling cleanupUpload()");
        // Cleanup runs before the events, so listeners already find uploading and beginAcked
        // false.
        cleanupUpload();

        EventBus.getDefault().post(new Events.UploadFirmwareDownloading(false));
        EventBus.getDefault().post(new Events.UploadFirmwareCompleteDownloading(true));
        EventBus.getDefault().post(new Events.UploadFirmwareErrorDownloading(false));

        Log.i("FW-UP", "Upload complete & verified");

        Log.e("FW-UP", "==== handleEndAck() EXIT OK ====");
    }


    /**
     * Cleans up unconditionally, even when the upload flag is already false, then posts the error
     * state. It pairs with userAbortUpload, which leaves the final cleanup to this ack.
     */
    public static void handleAbortAck() {
        Log.e("FW-UP", "==== handleAbortAck() ENTER ====");
        Log.e("FW-UP", "uploading=" + com.solmevio.hctracker.Constants.UPLOAD_FIRMWARE.INSTANCE.getUploading()
                + " beginAcked=" + com.solmevio.hctracker.Constants.UPLOAD_FIRMWARE.INSTANCE.getBeginAcked());

        if (!com.solmevio.hctracker.Constants.UPLOAD_FIRMWARE.INSTANCE.getUploading()) {
            Log.e("FW-UP", "Abort ACK received but upload flag is false (already cleaned up?)");
        }

        Log.e("FW-UP", "Calling cleanupUpload() due to ABORT ACK");
        cleanupUpload();

        Log.e("FW-UP", "Posting EventBus abort state: downloading=false, complete=false, error=true");
        EventBus.getDefault().post(new Events.UploadFirmwareDownloading(false));
        EventBus.getDefault().post(new Events.UploadFirmwareCompleteDownloading(false));
        EventBus.getDefault().post(new Events.UploadFirmwareErrorDownloading(true));

        Log.e("FW-UP", "==== handleAbortAck() EXIT ====");
    }


    /**
     * Only produces log text; no event or state change depends on it. Codes outside 0xE1..0xE4,
     * including the 0xFF from parseErr, map to the generic description.
     */
    private static void humanFriendlyNak(String what, int err) {
        String desc;

        switch (err) {
            case 0xE1:
                desc = "Not enough SD space";
                break;
            case 0xE2:
                desc = "Power/battery too low";
                break;
            case 0xE3:
                desc = "CRC mismatch";
                break;
            case 0xE4:
                desc = "Rename failed";
                break;
            default:
                desc = "Unknown / generic error";
                break;
        }

        Log.e("FW-UP", what + " NAK: err=0x" + Integer.toHexString(err) + " (" + err + ") -> " + desc);
    }


    /**
     * The first byte selects the status kind. Type 0 is a full status, 5 is battery (charging flag
     * and percent), 7 is the current function, and 8 is only logged. Other types are ignored, as
     * are function values other than 3 and 5.
     */
    public static void decodeStatus(byte[] data) {
        ByteBuffer bb = ByteBuffer.wrap(data);
        bb.order(ByteOrder.LITTLE_ENDIAN);
        byte type = bb.get();
        Timber.v("Status type = " + type);

        Log.e("TAGSDWASAD", "decodeStatus: " + type);

        switch (type) {
            case 0: {
                // The whole array is passed, not the buffer, so decodeOverallStatus re-reads the
                // type byte itself.
                decodeOverallStatus(data);
                break;
            }
            case 5: {
                byte charging = bb.get();
                byte percent = bb.get();

                Log.e("TAGPERCHAR131", "decodeStatus: " + percent);

                Timber.v("chargine = " + charging + "  percent = " + percent);
                // Posted sticky, so subscribers that register later still get the last battery
                // state; charging is true only for the value 1.
                EventBus.getDefault().postSticky(new Events.BatteryStatus(charging == 1, percent));
                break;
            }
            case 7: {
                byte function = bb.get();
                Timber.v("function state = " + function);
                switch (function) {
                    case 3: {
                        Timber.v("got status function = " + function);
                        EventBus.getDefault().post(new Events.RoverStatus(WorkMode.GetDataFromGPS));
                        break;
                    }
                    case 5: {
                        Timber.v("got status function = " + function);

                        Log.e("TAGPERCHAR131RADIO", "RadioTransmit: ");
                        EventBus.getDefault().post(new Events.RoverStatus(WorkMode.RadioTransmit));
                        break;
                    }
                }
                break;
            }
            case 8: {
                Timber.v("log file status");
                break;
            }
        }
    }


    /**
     * Header: type byte, invalid-GNSS byte, 15-byte model text, sub-record count and a reserved
     * byte, 19 bytes in all. Sub-records follow from offset 19 as [id][reserved][length][length
     * data bytes], and each is copied whole and handed to parsSubData. The device model is matched
     * against fixed strings and the device status is posted before the sub-records are parsed.
     */
    public static void decodeS20UltraData(byte[] data) {
        /*
        byte typeStatus;
        byte invalidGnss;
        char modelCode[];
        byte numberOfSubData;
        byte lenghtOfData;*/

        ByteBuffer bb = ByteBuffer.wrap(data);
        bb.order(ByteOrder.LITTLE_ENDIAN);
        byte typeStatus = bb.get();
        byte invalidGNSS = bb.get();
        byte[] model = new byte[15];
        bb.get(model, 0, 15);

        // The default charset is used, and trim removes characters up to U+0020, which includes
        // NUL padding.
        String deviceModel = (new String(model)).trim();

        DeviceStatus deviceStatus = new DeviceStatus();

        Log.e("TAGDEVICEMODEL", "decodeS20UltraData: " + deviceModel);

        // An unmatched string leaves the previously stored model unchanged.
        if (deviceModel.equals("XIMA S10")) {
            App.getDeviceStatus().roverInfo.setDeviceModel(DeviceStatus.DeviceModel.DEVICE_MODEL_S10);
        } else if (deviceModel.equals("Xima_S20")) {
            Log.d("model", "decodeOverallStatus: model" + String.valueOf(model));
            App.getDeviceStatus().roverInfo.setDeviceModel(DeviceStatus.DeviceModel.DEVICE_MODEL_S20);
        } else if (deviceModel.equals("Xima_S20u") || deviceModel.equals("XimaS20u")) {
            Log.d("model", "decodeOverallStatus: model" + String.valueOf(model));
            App.getDeviceStatus().roverInfo.setDeviceModel(DeviceStatus.DeviceModel.DEVICE_MODEL_S20_Ultra);
        } else if (deviceModel.equals("XIMA S10L")) {
            App.getDeviceStatus().roverInfo.setDeviceModel(DeviceStatus.DeviceModel.DEVICE_MODEL_S10_LITE);
        }

        EventBus.getDefault().post(App.getDeviceStatus());


        byte numberSubData = bb.get();
        bb.get();

        // Index 21 is the length byte of the first record, whose id sits at offset 19.
        int index = 21;
        ArrayList<byte[]> subDatasList = new ArrayList<>();

        for (int i = 0; i < numberSubData; i++) {
            // each sub data: [id][reserved][length][length bytes]
            int endIndex = index + data[index];

            byte[] dd = Arrays.copyOfRange(data, index - 2, endIndex + 1);


            subDatasList.add(dd);

            index = endIndex + 2 + 1;
        }

        parsSubData(subDatasList);
    }

    /**
     * Walks the sub-records by id and keeps the last value seen for each field, then posts five
     * events, whether or not the matching ids appeared. Missing fields go out as their defaults:
     * 0, -1 for the GSM status parts, and an empty operator name.
     */
    private static void parsSubData(ArrayList<byte[]> subDataList) {
        byte chargeStatus = 0;
        byte chargedPersent = 0;
        byte quality = 0;
        int coordConvertStatus = 0;
        float baseD = 0;
        float deltaN = 0;
        float deltaE = 0;

        String operatorName = "";
        long stateGsm = -1;
        long ntripConnectionState = -1;
        long mountPointState = -1;
        long ntripConnectionType = -1;
        long connectionErrorStatus = -1;
        byte simCardStatus = 0;
        byte signalQuality = 0;
        byte connectionStatus = 0;
        boolean contractWithCm = false;

        for (byte[] data : subDataList) {
            byte idStatus = data[0];
            byte lenghtOfData = data[2];


            // Copies just the data bytes after the 3-byte record header, so every case reads from
            // offset 0 of its own data.
            ByteBuffer bb = ByteBuffer.wrap(Arrays.copyOfRange(data, 3, lenghtOfData + 3));
            bb.order(ByteOrder.LITTLE_ENDIAN);
            Log.e("TAGSTATUSIDDD", "parsSubData: " + idStatus);


            switch (idStatus) {
                case 40: {
                    quality = bb.get();
                    break;
                }
                case 41: {
                    coordConvertStatus = bb.getShort() & 0xFFFF;
                    break;
                }
                case 42: {
                    baseD = bb.getFloat();
                    break;
                }
                case 43: {
                    deltaN = bb.getFloat();
                    break;
                }
                case 44: {
                    deltaE = bb.getFloat();
                    break;
                }
                case 31: {
                    chargedPersent = bb.get();
                    break;
                }
                case 30: {
                    chargeStatus = bb.get();
                    break;
                }
                case 51: {
                    simCardStatus = bb.get();
                    break;
                }
                case 52: {
                    connectionStatus = bb.get();
                    break;
                }
                case 53: {
                    // The whole data length is read as the operator name, then trimmed of padding.
                    byte[] modelName = new byte[lenghtOfData];
                    bb.get(modelName, 0, lenghtOfData);
                    operatorName = new String(modelName).trim();
                    Log.e("TAGGSMCONNECTION", "parsSubData: " + operatorName + ", len " + lenghtOfData);
                    break;
                }
                case 54: {
                    signalQuality = bb.get();
                    Log.e("TAGGSMCONNECTION", "dataAllowance: " + signalQuality + ", len " + lenghtOfData);

                    break;
                }
                case 55: {
                    // The 16-bit status word packs: bit 0 GSM state, bits 1-2 NTRIP connection
                    // state, bits 3-4 mount point state, bits 5-7 connection type and bits 8-10
                    // error status.
                    short dd = bb.getShort();

                    String binary = Integer.toBinaryString(dd);

                    Log.e("TAGBINARY", "parsSubData: " + binary + ", real " + getBits(Long.valueOf("10000100101"), 5, 2));

                    // For a negative short, the binary string is the sign-extended 32-bit form,
                    // which still parses as a positive long with the same low bits. Example:
                    // 0x0125 decodes to GSM 1, NTRIP 2, mount point 0, type 1, error 1.
                    stateGsm = getBits(Long.parseLong(binary, 2), 0, 1);

                    ntripConnectionState = getBits(Long.parseLong(binary, 2), 1, 2);

                    mountPointState = getBits(Long.parseLong(binary, 2), 3, 2);
                    ntripConnectionType = getBits(Long.parseLong(binary, 2), 5, 3);

                    connectionErrorStatus = getBits(Long.parseLong(binary, 2), 8, 3);

                    Log.e("TAGGSMCONNECTION", "stateGsm " + stateGsm + ", stateConnection " + ntripConnectionState + ", mountPointState " + mountPointState + ", ntrip " + ntripConnectionType + ", errCode " + connectionErrorStatus);
                    break;
                }
                case 56: {
                    byte state = bb.get();
                    contractWithCm = state == 1;

                    Log.e("TAGStatusPPP", "parsSubData: " + contractWithCm);
                    break;
                }
            }
        }

        Log.d("HexLog_11", chargeStatus + "  " + chargedPersent);
        // Battery and SIM state are posted sticky for late subscribers; the station, GSM and PPP
        // events are posted non-sticky.
        EventBus.getDefault().postSticky(new Events.BatteryStatus(chargeStatus == 1, chargedPersent));
        EventBus.getDefault().post(new Events.StationInfoS20(quality, coordConvertStatus, baseD, deltaN, deltaE));
        EventBus.getDefault().postSticky(new Events.SimCardNetwork(simCardStatus, connectionStatus, operatorName, signalQuality));
        EventBus.getDefault().post(new Events.StatusGSM((int) stateGsm, (int) ntripConnectionState, (int) mountPointState, (int) ntripConnectionType, (int) connectionErrorStatus));

        EventBus.getDefault().post(new Events.StatusPPP(contractWithCm));
    }

    /**
     * Skips 4 bytes, reads a 4-byte little-endian station id assembled by hand, then three doubles
     * X, Y and Z. These are converted by CoordinateConversions into latitude, longitude and height
     * (indexes 0, 1 and 2), which are posted with the id.
     */
    public static void decodeS10StationInfo(byte[] data) {
        ByteBuffer bb = ByteBuffer.wrap(data);
        bb.order(ByteOrder.LITTLE_ENDIAN);
        bb.get(new byte[32 / Byte.SIZE]);
        byte[] bBaseStaId = new byte[32 / Byte.SIZE];
        bb.get(bBaseStaId, 0, bBaseStaId.length);
        int baseStaId = ((bBaseStaId[3] & 0xff) << 24) | ((bBaseStaId[2] & 0xff) << 16) | ((bBaseStaId[1] & 0xff) << 8) | (bBaseStaId[0] & 0xff);
        double x = bb.getDouble();
        double y = bb.getDouble();
        double z = bb.getDouble();

        double[] llh = CoordinateConversions.xyzToLatLonDegrees(new double[]{x, y, z});
        double lat = llh[0];
        double lon = llh[1];
        double alt = llh[2];

        Log.i("log_hhaa", "base station value: stationId: " + baseStaId + " x: " + x + " y: " + y + " z: " + z);
        Log.i("log_hhaa_2", "lat: " + lat + " lon: " + lon + " alt: " + alt);

        EventBus.getDefault().post(new Events.StationInfoS10(baseStaId, lat, lon, alt));
    }

    /**
     * Skips the first 143 bytes, then decodes a 25-byte block: a quality byte, 6 skipped bytes, a
     * 2-byte station id and three floats, using 21 of the 25 bytes. decodeOverallStatus also calls
     * this method with its full frame.
     */
    public static void decodeS20StationInfo(byte[] data) {
        ByteBuffer bb = ByteBuffer.wrap(data);
        bb.order(ByteOrder.LITTLE_ENDIAN);
        bb.get(new byte[143]);
        byte[] bBaseStaInfo = new byte[25];
        bb.get(bBaseStaInfo);

        ByteBuffer baseStationInfoStruct = ByteBuffer.wrap(bBaseStaInfo);
        baseStationInfoStruct.order(ByteOrder.LITTLE_ENDIAN);
        byte fQuality = baseStationInfoStruct.get();

        baseStationInfoStruct.get(new byte[48 / Byte.SIZE]);
        byte[] bStationId = new byte[16 / Byte.SIZE];
        baseStationInfoStruct.get(bStationId, 0, bStationId.length);

        // Little-endian 16-bit id built by hand as an unsigned value, 0..65535.
        int fStationId = ((bStationId[1] & 0xff) << 8) | (bStationId[0] & 0xff);
        float fBaseD = baseStationInfoStruct.getFloat();
        float fBaseN = baseStationInfoStruct.getFloat();
        float fBaseE = baseStationInfoStruct.getFloat();

        EventBus.getDefault().post(new Events.StationInfoS20(fQuality, fStationId, fBaseD, fBaseN, fBaseE));
        Log.i("log_hhaa", "base station value: " +
                "fQuality: " + fQuality +
                "  stationId: " + fStationId +
                " baseD: " + fBaseD +
                " deltaN: " + fBaseN +
                " deltaE: " + fBaseE);
    }


    /**
     * Layout is elapsed int, duration int and state byte, plus an optional antenna-height float. A
     * frame with fewer than 4 bytes left after the state posts a height of 0.
     */
    public static void decodeLogFileStatus(byte[] data) {
        ByteBuffer bb = ByteBuffer.wrap(data);
        bb.order(ByteOrder.LITTLE_ENDIAN);
        int logElapsed = bb.getInt();
        int duration = bb.getInt();
        byte state = bb.get();
        float antennaHeight = 0;
        if (bb.remaining() >= 4)
            antennaHeight = bb.getFloat();
        Timber.v("state = " + state + "  elapsed = " + logElapsed + " duration = " + duration + " antennaHeight = " + antennaHeight);
        EventBus.getDefault().post(new Events.LogFileStatus(logElapsed, duration, state, antennaHeight));
    }

    /**
     * The first byte is the alarm code; codes other than 4, 8, 9 and 10 are ignored. An empty
     * array throws on data[0].
     */
    public static void decodeAlarm(byte[] data) {
        switch (data[0]) {
            case 4: // ALARM_RTCM_FROM_RADIO
                Timber.w("ALARM_RTCM_FROM_RADIO");
                Log.e("TAGFROMHERE", "decodeAlarm: cmd 137 case 4");

                EventBus.getDefault().post(new Events.RadioCorrectionPulse());
                break;
            case 8: // ALARM_OVERDUE
                Timber.w("ALARM_OVERDUE");
                Log.e("TAGOVERDUE", "decodeAlarm: post");
                EventBus.getDefault().post(new Events.OverDue());
                break;

            case 9: // ALARM_OVERDUE with wrong password
                Timber.w("ALARM_OVERDUE WRONG PASSWORD");
                EventBus.getDefault().post(new Events.OverDueWrongPassword());
                break;
            case 10: // ALARM_SD_CARD_NOT_PRESENT
                Timber.w("ALARM_SD_CARD_NOT_PRESENT");
                EventBus.getDefault().post(new Events.NoSDCARDError());

                break;
        }

    }

    /**
     * The first byte is the correction source. 0 is only logged, while 1, 2 and 3 are posted as
     * that same number; other values are ignored.
     */
    public static void decodeCorrectionSourceChangeNotify(byte[] data) {
        switch (data[0]) {
            case 0: // CORRECTION__NULL
                Timber.w("NO Corrction source set yet!!");
                break;
            case 1: // CORRECTION_SRC_CONTROLLER
                Timber.w("CORRECTION_SRC_CONTROLLER");
                EventBus.getDefault().post(new Events.CorrectionSource(1));
                break;
            case 2: // CORRECTION_SRC_RADIO = 2
                Timber.w("CORRECTION_SRC_RADIO");
                EventBus.getDefault().post(new Events.CorrectionSource(2));
                break;
            case 3: // CORRECTION_SRC_MODEM
                Timber.w("CORRECTION_SRC_MODEM");
                EventBus.getDefault().post(new Events.CorrectionSource(3));
                break;
        }
    }


    /**
     * Reads the full status frame field by field in a fixed order, logging most fields and keeping
     * the ones used to build RoverInfo. The station block is decoded from the same array by
     * decodeS20StationInfo. IMU info is replaced only when at least 3 bytes follow the battery
     * state. A new RoverInfo replaces the old object, so values set earlier through setters (for
     * example by decodeDeviceModel or decodeSerialNumber) are not carried over.
     */
    public static void decodeOverallStatus(byte[] data) {
        Log.i("log_uuuuqq", "1: ");
        Timber.v("status overal = " + Utils.bytesToHex(data));
        Timber.v("status overal = " + new String(data));
        ByteBuffer bb = ByteBuffer.wrap(data);
        bb.order(ByteOrder.LITTLE_ENDIAN);
        Timber.v("type = " + bb.get());
        byte function = bb.get();
        Timber.v("function = " + function);
        byte[] model = new byte[20];
        bb.get(model, 0, 20);
        String deviceModel = (new String(model)).trim();
        Timber.v("model = " + deviceModel);
        Log.i("log_uuuuqq", "model: " + deviceModel);

        // Unlike decodeS20UltraData, an unmatched model string leaves this null, and that null
        // goes into the new RoverInfo.
        DeviceStatus.DeviceModel mDeviceModel = null;
        if (deviceModel.equals("XIMA S10"))
            mDeviceModel = DeviceStatus.DeviceModel.DEVICE_MODEL_S10;
        else if (deviceModel.equals("Xima_S20")) {
            Log.d("model", "decodeOverallStatus: model" + deviceModel);
            mDeviceModel = DeviceStatus.DeviceModel.DEVICE_MODEL_S20;
        } else if (deviceModel.equals("Xima_S20u") || deviceModel.equals("XimaS20u")) {
            Log.d("model", "decodeOverallStatus: model" + deviceModel);
            mDeviceModel = DeviceStatus.DeviceModel.DEVICE_MODEL_S20_Ultra;
        } else if (deviceModel.equals("XIMA S10L"))
            mDeviceModel = DeviceStatus.DeviceModel.DEVICE_MODEL_S10_LITE;

        Log.e("TAGDATADDDDDD", "decodeOverallStatus: " + (mDeviceModel == null ? "null" : mDeviceModel.name()) + ", " + bb.capacity());

        decodeS20StationInfo(data);

        int firmware = bb.getInt();
        Timber.v("firmwareVersion = " + firmware);
        byte[] antennaBrand = new byte[20];
        bb.get(antennaBrand, 0, 20);
        String antBrand = (new String(antennaBrand)).trim();
        Timber.v("antenna brand = " + antBrand);
        byte[] antennaModel = new byte[20];
        bb.get(antennaModel, 0, 20);
        String antModel = (new String(antennaModel)).trim();
        Timber.v("antenna Model = " +antModel);

        byte quality = bb.get();
        Timber.v(" hardwareVersion = " + quality);
        // Read as a signed int and widened to long; it is cast back to int for RoverInfo, so the
        // value is unchanged.
        long uptime = bb.getInt();

        Timber.v("uptime = " + uptime);
        // This second function byte is only logged; RoverInfo receives the one read at offset 1.
        Timber.v("function = " + bb.get());
        byte correctionSource = bb.get();
        Timber.v("correction_Source = " + correctionSource);
        byte surveyMode = bb.get();
        Timber.v("survey_mode = " + surveyMode);
        byte surveyModeEnabled = bb.get();
        Timber.v("survey_mode_enabled = " + surveyModeEnabled);
        Timber.v("oem_power = " + bb.get());
        byte[] oemBrand = new byte[20];
        bb.get(oemBrand, 0, 20);
        Timber.v("oemBrand = " + (new String(oemBrand)).trim());
        byte[] oemModel = new byte[20];
        bb.get(oemModel, 0, 20);
        Timber.v("oemModel = " + (new String(oemModel)).trim());
        byte[] oemVersion = new byte[20];
        bb.get(oemVersion, 0, 20);
        Timber.v("oemVersion = " + (new String(oemVersion)).trim());
        Timber.v("bluetoothSupported = " + bb.get());
        Timber.v("bluetoothPowered = " + bb.get());
        Timber.v("bluetoothConnected = " + bb.get());
        Timber.v("RadioSupported = " + bb.get());
        Timber.v("RadioInitilized = " + bb.get());
        Timber.v("radioPowered = " + bb.get());
        Timber.v("radioMode = " + bb.get());

        byte charging = bb.get();
        byte percent = bb.get();
        Timber.v("charging = " + charging);
        Timber.v("percent = " + percent);

        Timber.v("cells = " + bb.get());
        Timber.v("ttf = " + bb.getShort());
        Timber.v("tte = " + bb.getShort());
        Timber.v("capacity = " +bb.getShort());
        Timber.v("cell_capacity = " + bb.getFloat());
        Timber.v("pack_voltage = " + bb.getFloat());
        Timber.v("temperature = " + bb.getFloat());
        Timber.v("current = " + bb.getFloat());
        Timber.v("logElapsed = " + bb.getInt());
        Timber.v("duration = " + bb.getInt());
        Timber.v("battery state = " + bb.get());

        // Older frames end at the battery state; the 3 IMU bytes are read only when present,
        // otherwise the previous imuInfo is kept.
        if (bb.remaining() >= 3) {
            boolean imu_supported = bb.get() == 1;
            Timber.v("imu_supported = " + imu_supported);
            byte imu_model = bb.get();
            Timber.v("imu_model = " + imu_model);
            byte imu_state = bb.get();
            Timber.v("imu_state = " + imu_state);

            App.getDeviceStatus().imuInfo = new DeviceStatus.ImuInfo(imu_supported, imu_state, imu_model);
        }

        App.getDeviceStatus().roverInfo = new DeviceStatus.RoverInfo("", firmware, antBrand, antModel, quality, (int) uptime, function, correctionSource, surveyMode, surveyModeEnabled, mDeviceModel);
        EventBus.getDefault().post(App.getDeviceStatus());
    }

    /**
     * Picks the decoder from the stored IMU type ordinal, checked in order Deta10t, Xsense, Htilt.
     * The S22/M30 connection flags are consulted only when none of those match; with no match at
     * all, the frame is ignored.
     */
    public static void decodeImu(byte[] data) {
        ByteBuffer bb = ByteBuffer.wrap(data);
        bb.order(ByteOrder.LITTLE_ENDIAN);

        if (App.deviceStatus.imuInfo.getImuType() == IMUType.Deta10t.ordinal()) {
            decodeDeta10tImu(bb);
        } else if (App.deviceStatus.imuInfo.getImuType() == IMUType.Xsense.ordinal()) {
            decodeXsenseImu(bb);
        } else if (App.deviceStatus.imuInfo.getImuType() == IMUType.Htilt.ordinal()) {
            decodeHtiltImu(bb);
        } else if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22 || ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30) {
            decodeS22Imu(bb);
        }
    }

    /**
     * Layout is two doubles (latitude, longitude), four floats (roll, pitch, yaw, accuracy) and an
     * int state: 36 bytes, the same layout as decodeDeta10tImu.
     */
    private static void decodeS22Imu(ByteBuffer bb) {
        double lat = bb.getDouble();
        double lng = bb.getDouble();
        float roll = bb.getFloat();
        float pitch = bb.getFloat();
        float yaw = bb.getFloat();
        float accuracy = bb.getFloat();
        int state = bb.getInt();

        Log.e("TAGDECODEIMUS22", "lat: " + lat + "lng: " + lng + ", roll: " + roll +
                ", pitch: " + pitch + ", yaw: " + yaw + " ,status: " + state);
        EventBus.getDefault().post(new Events.ImuData(roll, pitch, yaw, accuracy, lat, lng, state));
    }

    private static void decodeDeta10tImu(ByteBuffer bb) {
        double lat = bb.getDouble();
        double lng = bb.getDouble();
        float roll = bb.getFloat();
        float pitch = bb.getFloat();
        float yaw = bb.getFloat();
        float accuracy = bb.getFloat();
        int state = bb.getInt();

        Log.e("TAGIMUUHHYY", "decodeDeta10tImu: " + lat + ", " + lng + ", " + state);
        EventBus.getDefault().post(new Events.ImuData(roll, pitch, yaw, accuracy, lat, lng, state));
    }

    /**
     * Roll and pitch are signed shorts in hundredths of a degree, so -1234 becomes -12.34. Four
     * status bytes follow, and an optional signed-hundredths value is read only when 2 more bytes
     * remain.
     */
    private static void decodeXsenseImu(ByteBuffer bb) {
        float roll = bb.getShort() / 100.0f;
        float pitch = bb.getShort() / 100.0f;
        short rawYaw = bb.getShort();
        float yaw = (rawYaw & 0xffff) / 100.0f;
        byte heading = bb.get();
        byte imu_status = bb.get();
        byte gps_status = bb.get();
        byte compass_status = bb.get();
        float g = 0;
        if (bb.remaining() >= 2)
            g = bb.getShort() / 100.0f;

        Timber.v("roll = " + roll + "  pitch = " + pitch + " yaw = " + yaw + "  g=" + g);
        EventBus.getDefault().post(new Events.ImuData(roll, pitch, rawYaw / 100.0f,
                heading, imu_status, gps_status, compass_status, g));
    }

    /**
     * Yaw is an unsigned short in hundredths, corrected by the magnetic declination for the app's
     * stored position and today's date, and kept in 0..360 by adding 360 when the result would go
     * negative. The short cast truncates to whole degrees: yaw 3.5 with declination 5.2 gives
     * 358.3, which becomes 358, and 100.75 gives 95.55, which becomes 95.
     */
    private static void decodeHtiltImu(ByteBuffer bb) {
        float roll = bb.getShort() / 100.0f;
        float pitch = bb.getShort() / 100.0f;
        float yaw = bb.getShort() & 0xffff;
        yaw /= 100.0f;
        byte heading = bb.get();
        byte imu_status = bb.get();
        byte gps_status = bb.get();
        byte compass_status = bb.get();
        float g = 0;
        if (bb.remaining() >= 2)
            g = bb.getShort() / 100.0f;

        // Set to today's year, month and day; the time of day comes from the moment the calendar
        // was created.
        GregorianCalendar date1 = new GregorianCalendar();
        Calendar calender = Calendar.getInstance();
        date1.set(calender.get(Calendar.YEAR), calender.get(Calendar.MONTH), calender.get(Calendar.DAY_OF_MONTH));
        Log.d("year", "decodeImu: " + calender.get(Calendar.YEAR));

        // Longitude is passed before latitude, in both the constructor and calculate.
        Geomagnetism geomagnetism_neg_dec = new Geomagnetism(App.getLongitude(), App.getLatitude());
        geomagnetism_neg_dec.calculate(App.getLongitude(), App.getLatitude(), App.getAltitude(), date1);
        Log.d("yaw1", "decodeImu: yaw1 :" + yaw);
        Log.d("declination", "decodeImu: declination" + (geomagnetism_neg_dec.getDeclination() * (-1)));
        if (App.deviceStatus.imuInfo.getImuType() == IMUType.Htilt.ordinal()) {
            if (yaw < geomagnetism_neg_dec.getDeclination())
                yaw = (short) ((yaw - geomagnetism_neg_dec.getDeclination()) + 360);
            else yaw = (short) (yaw - geomagnetism_neg_dec.getDeclination());

        }
        Log.d("yaw2", "decodeImu: yaw2 :" + yaw);

        Timber.v("roll = " + roll + "  pitch = " + pitch + " yaw = " + yaw + " g=" + g);
        EventBus.getDefault().post(new Events.ImuData(roll, pitch, yaw,
                heading, imu_status, gps_status, compass_status, g));

    }


    /**
     * Layout is a type byte (skipped), a float ddt, a dim byte and a status byte. Toast.show must
     * be called from a thread with a Looper.
     */
    public static void decodeIccResults(byte[] data) {
        ByteBuffer bb = ByteBuffer.wrap(data);
        bb.order(ByteOrder.LITTLE_ENDIAN);
        byte type = bb.get();
        float ddt = bb.getFloat();
        byte dim = bb.get();
        byte status = bb.get();
        Timber.v("ddt = " + ddt + "   dim = " + dim + "  status=" + status);
        Toast.makeText(App.getApp(), "ddt = " + ddt + "   dim = " + dim + "  status=" + status, Toast.LENGTH_SHORT).show();
        EventBus.getDefault().post(new Events.ImuIccResult(ddt, dim, status));
    }

    /**
     * Layout is two doubles, a float altitude and a quality byte: 21 bytes.
     */
    public static void parse_gga_msg(byte[] data) {
        ByteBuffer bb = ByteBuffer.wrap(data);
        bb.order(ByteOrder.LITTLE_ENDIAN);
        double lat = bb.getDouble();
        double lng = bb.getDouble();
        float alt = bb.getFloat();
        byte quality = bb.get();

        EventBus.getDefault().post(new Events.GgaPosMsg(lat, lng, alt, quality));

    }

    /**
     * Maps a numeric model code 0..4 onto the stored rover info; other codes leave it unchanged,
     * and no event is posted, unlike the string-based model paths.
     */
    public static void decodeDeviceModel(byte[] data) {
        ByteBuffer bb = ByteBuffer.wrap(data);
        bb.order(ByteOrder.LITTLE_ENDIAN);
        byte model = bb.get();
        Timber.v("decodeDeviceModel:" + model);

        switch (model) {
            case 0: {
                App.deviceStatus.roverInfo.setDeviceModel(DeviceStatus.DeviceModel.DEVICE_MODEL_UNKNOWN);
                break;
            }
            case 1: {
                App.deviceStatus.roverInfo.setDeviceModel(DeviceStatus.DeviceModel.DEVICE_MODEL_S10);
                break;
            }
            case 2: {
                App.deviceStatus.roverInfo.setDeviceModel(DeviceStatus.DeviceModel.DEVICE_MODEL_S10_LITE);
                break;
            }
            case 3: {
                App.deviceStatus.roverInfo.setDeviceModel(DeviceStatus.DeviceModel.DEVICE_MODEL_S20);
                break;
            }
            case 4: {
                App.deviceStatus.roverInfo.setDeviceModel(DeviceStatus.DeviceModel.DEVICE_MODEL_S20_Ultra);
                break;
            }
        }
    }

    /**
     * The \p{C} pattern removes control characters such as NUL padding; the serial is stored on
     * the current RoverInfo without posting an event.
     */
    public static void decodeSerialNumber(byte[] data) {
        String serial = new String(data);
        serial = serial.replaceAll("\\p{C}", "");

        Timber.v("Serial = " + serial);
        App.deviceStatus.roverInfo.setSerialNo(serial);
    }

    /**
     * Layout is a state byte, two floats, an int, a 25-byte name, two ints and three shorts: 52
     * bytes. The name is stripped of control characters before posting.
     */
    public static void decodePpkStatus(byte[] data) {
        ByteBuffer bb = ByteBuffer.wrap(data);
        bb.order(ByteOrder.LITTLE_ENDIAN);
        byte state = bb.get();
        float elapsedTime = bb.getFloat();
        float fileSize = bb.getFloat();
        int vector = bb.getInt();
        byte[] fileName = new byte[25];
        bb.get(fileName);
        int recievedPacketCount = bb.getInt();
        int wrongPacketCount = bb.getInt();
        short packetSize = bb.getShort();
        short errorCode = bb.getShort();
        short termType = bb.getShort();
        String name = new String(fileName);
        EventBus.getDefault().post(new Events.PpkStatus(state, elapsedTime, fileSize, vector, name.replaceAll("\\p{C}", ""),
                recievedPacketCount, wrongPacketCount, packetSize, errorCode, termType));
    }

    public static void decodeDeviceInfoStatus(byte[] data) {
        ByteBuffer bb = ByteBuffer.wrap(data);
        bb.order(ByteOrder.LITTLE_ENDIAN);
        short state = bb.getShort();
        EventBus.getDefault().post(new Events.NotImplementedCommandNotify(state));

    }

    /**
     * The whole payload is decoded with the default charset and posted as is, with no padding
     * stripped.
     */
    public static void decodeDeviceInfo(byte[] data) {
        String deviceModel = new String(data);
        EventBus.getDefault().post(new Events.DeviceInfo(deviceModel));
        Log.d("devInfoByteToHex", "decodeDeviceInfo: " + Utils.bytesToHex(data));
    }

    public static void decodeCutoffAngle(byte[] data) {
        ByteBuffer bb = ByteBuffer.wrap(data);
        bb.order(ByteOrder.LITTLE_ENDIAN);
        Log.d("decodecutoff", "decodeCutoffAngle: data" + Utils.bytesToHex(data));


        int cutoffAngle = bb.getInt();
        EventBus.getDefault().post(new Events.CutoffAngle(cutoffAngle));
    }

    public static void decodeRtkTimeout(byte[] data) {
        ByteBuffer bb = ByteBuffer.wrap(data);
        bb.order(ByteOrder.LITTLE_ENDIAN);

        int Timeout = bb.getInt();
        Log.d("timeoutt", "decodeRtkTimeout: " + Timeout);
        EventBus.getDefault().post(new Events.RtkTimeout(Timeout));

    }


    /**
     * Layout is a double frequency, then a channel byte and a bandwidth byte: 10 bytes.
     */
    public static void decodeRadioSetting(byte[] data) {
        ByteBuffer bb = ByteBuffer.wrap(data);
        bb.order(ByteOrder.LITTLE_ENDIAN);

        double frequency = bb.getDouble();
        byte channel = bb.get();
        byte bandwidth = bb.get();
        EventBus.getDefault().post(new Events.RadioSetting(frequency, channel, bandwidth));
    }

    public static void decodeConstellationMask(byte[] data) {
        Log.d("messageProcessor", "decodeConstellationMask: ");
        ByteBuffer bb = ByteBuffer.wrap(data);
        bb.order(ByteOrder.LITTLE_ENDIAN);

        // Only this first byte carries flags; the next two bytes are read and discarded.
        byte gnssState = bb.get();
        bb.get();
        bb.get();

        // Bits 0..6 map to the seven constellations in this order, and bit 7 is not used. Example:
        // 0x0B enables GPS, GLONASS and Galileo.
        boolean processGps = getBit(gnssState, 0);
        boolean processGloness = getBit(gnssState, 1);
        boolean processBeidou = getBit(gnssState, 2);
        boolean processGalileo = getBit(gnssState, 3);
        boolean processQzs = getBit(gnssState, 4);
        boolean processSbs = getBit(gnssState, 5);
        boolean processIrn = getBit(gnssState, 6);

        Log.d("processgps", "decodeConstellationMask: " + processGps);
        Log.d("processglonass", "decodeConstellationMask: " + processGloness);
        Log.d("processbeidou", "decodeConstellationMask: " + processBeidou);
        Log.d("processgalileo", "decodeConstellationMask: " + processGalileo);
        Log.d("processQzs", "decodeConstellationMask: " + processQzs);
        Log.d("processSbs", "decodeConstellationMask: " + processSbs);
        Log.d("processIrn", "decodeConstellationMask: " + processIrn);
        Log.d("hex", "decodeConstellationMask: " + Utils.bytesToHex(data));


        EventBus.getDefault().post(new Events.ConstellationMask(processGps,
                processGloness,
                processBeidou,
                processGalileo,
                processQzs,
                processSbs,
                processIrn));
    }

    /**
     * The byte is sign-extended before the shift, but for positions 0..7 the bit taken by & 1 is
     * the original bit; 0x0B at position 3 gives true.
     */
    private static boolean getBit(byte thebyte, int position) {
        Log.d("byte", "getBit: " + thebyte);
        int i = thebyte >> position;
        Log.d("bitshift", "getBit: shifted" + i);
        int all = (1 & i);
        Log.d("all", "getBit: all" + all);
        return 1 == all;
    }

    /**
     * Returns count bits starting at startIndex: for example, startIndex 5 and count 3 on 0x125
     * give (293 >> 5) & 7 = 1.
     */
    private static long getBits(long value, int startIndex, int count) {
        return (value >> startIndex) & ((1 << count) - 1);
    }
}
