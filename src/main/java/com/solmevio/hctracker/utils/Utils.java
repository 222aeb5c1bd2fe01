package com.solmevio.hctracker.utils;

import android.location.Location;
import android.util.Log;

import com.solmevio.hctracker.App;
import com.solmevio.hctracker.activities.ui.export.ExportHelper;
import com.solmevio.hctracker.activities.ui.export.ExportUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public class Utils {

	private static final char[] hexArray = "0123456789ABCDEF".toCharArray();
	private static final char[] HEX_ARRAY = "0123456789ABCDEF".toCharArray();

	public static void closeSilently(Closeable ac) {
		try { if (ac != null) ac.close(); }
		catch (IOException ignore) {}
	}

	public static String getLocationText(Location loc) {
		if (loc == null) return "Unknown location";
		else return "(" + loc.getLatitude() + ", " + loc.getLongitude() + ")";
	}

	public static String humanReadableByteCount(long bytes, boolean si)
	{
		int unit = si ? 1000 : 1024;
		if (bytes < unit) return bytes + " B";
		// exp is the whole power of unit. For example, 1536 with si=false gives exp 1 and "1.5
		// KiB", and 1500 with si=true gives "1.5 kB". The decimal separator follows the default
		// locale.
		int exp = (int) (Math.log(bytes) / Math.log(unit));
		String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp-1) + (si ? "" : "i");
		return String.format("%.1f %sB", bytes / Math.pow(unit, exp), pre);
	}

	public static String bytesToHex(byte[] bytes) {
		// Uppercase output, two characters per byte. For example, {0x0A, (byte)0xFF} gives "0AFF".
		char[] hexChars = new char[bytes.length * 2];
		for ( int j = 0; j < bytes.length; j++ ) {
			int v = bytes[j] & 0xFF;
			hexChars[j * 2] = hexArray[v >>> 4];
			hexChars[j * 2 + 1] = hexArray[v & 0x0F];
		}
		return new String(hexChars);
	}

	public static String bytesToHex(byte[] bytes, int count) {
		// count must not exceed bytes.length; only the first count bytes are encoded.
		char[] hexChars = new char[count * 2];
		for (int j = 0; j < count; j++) {
			int v = bytes[j] & 0xFF;
			hexChars[j * 2] = HEX_ARRAY[v >>> 4];
			hexChars[j * 2 + 1] = HEX_ARRAY[v & 0x0F];
		}
		return new String(hexChars);
	}

	/**
	 * Экспорт одного файла в целевую папку.
	 * Если файл был временным (.csv), после экспорта он удаляется.
	 * Также логгирует пути и сохраняет URI для шаринга.
	 *
	 * @param src      исходный файл
	 * @param destDir  целевая папка
	 * @return         итоговый файл или null, если папку не удалось создать
	 */
	public static File exportFile(File src, File destDir) throws IOException {
		// убедимся, что папка существует (или создать)
		if (!destDir.exists() && !destDir.mkdir()) {
			// null is returned only when the folder is missing and mkdir fails; mkdir creates just
			// the last path level.
			return null;
		}

		// дефолтная папка для бэкапов
		String defaultDir = android.os.Environment
				.getExternalStorageDirectory()
				.toString()
				+ File.separator + "Hiro" + File.separator + "backup";

		Log.d("Utils", "exportFilesrc: " + src.getPath());
		Log.d("Utils", "exportFiledst: " + destDir.getPath());
		Log.d("exportFile", src.getName());

		// формат для генерации таймстэмпа
		SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
		Date unixTime = new Date();

		String baseName;
		String ext;

		// если расширение .csv, убираем его сначала
		if (src.getName().contains(".csv")) {
			String tmpName = src.getName().substring(0, src.getName().lastIndexOf('.'));
			Log.d("fname", "exportFile: name" + tmpName);
			baseName = tmpName.lastIndexOf('.') >= 0 ? tmpName.substring(0, tmpName.lastIndexOf('.')) : tmpName;
			ext = src.getName().substring(src.getName().lastIndexOf('.'));
		} else {
			baseName = src.getName().substring(0, src.getName().lastIndexOf('.'));
			ext = src.getName().substring(src.getName().lastIndexOf('.'));
		}

		Log.d("separator", File.separator);
		Log.d("destpath", "exportFile: " + destDir.getPath());

		File targetFile;
		// Only an exact path match with the backup folder skips the timestamp, so a file of the
		// same name there is overwritten.
		if (!destDir.equals(new File(defaultDir))) {
			// для произвольной папки добавляем timestamp к имени
			targetFile = new File(destDir.getPath() + File.separator
					+ baseName + "_" + fmt.format(unixTime) + ext);
		} else {
			// в backup-папке просто копируем без timestamp
			targetFile = new File(destDir.getPath() + File.separator + src.getName());
		}

		// копируем содержимое
		FileChannel inCh = null, outCh = null;
		// IOExceptions propagate after both channels are closed.
		try {
			inCh = new FileInputStream(src).getChannel();
			outCh = new FileOutputStream(targetFile).getChannel();
			inCh.transferTo(0, inCh.size(), outCh);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			throw e;
		} finally {
			if (inCh != null) inCh.close();
			if (outCh != null) outCh.close();
		}

		// если исходник был временным CSV — удаляем
		if (src.getName().contains(".csv")) {
			src.delete();
		}

		// сохраняем URI для дальнейшего шаринга
		ExportHelper.Companion.setURI_TO_SHARE(targetFile.getPath());

		return targetFile;
	}

	public static void exportFile2(String fileName, String content) throws IOException {
		// 1. Получаем baseName (без расширения)
		int lastDot = fileName.lastIndexOf('.');
		// Only the last extension is dropped. For example, "points.txt" is written as "points_"
		// plus the timestamp plus ".csv".
		String baseName = fileName.substring(0, lastDot);

		// 2. Получаем путь к папке для экспорта
		String folderPath = ExportUtils.getExportDirPath(App.getAppContext(), baseName, "EXTERNAL_STORAGE");

		// 3. Формируем имя файла с timestamp
		SimpleDateFormat dateFmt = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
		String ts = dateFmt.format(new Date());
		File exportFile = new File(folderPath, baseName + "_" + ts + ".csv");

		try {
			FileOutputStream fos = new FileOutputStream(exportFile);
			// The writer uses the platform default charset.
			OutputStreamWriter writer = new OutputStreamWriter(fos);
			writer.append(content);
			writer.close();
			fos.flush();
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		ExportHelper.Companion.setURI_TO_SHARE(exportFile.getPath());
	}

    public static byte[] removeZeroes(byte[] value) {
		// skip null bytes at the beginning
		int skipIdx = 0;
		// Only leading zeros are removed. For example, {0, 0, 5, 0} gives {5, 0}, and an empty or
		// all-zero input gives an empty array.
		while (skipIdx < value.length && value[skipIdx] == (byte)0x00) {
			++skipIdx;
		}
		return Arrays.copyOfRange(value, skipIdx, value.length);
    }
}
