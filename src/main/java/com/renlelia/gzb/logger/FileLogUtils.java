/*
 * Keeps the log directory named by JeLog.LOGFILE_PATH within bounds. detectLogMaxLimit gzips the
 * active log once it passes 16 MiB, and detectExpiredFile deletes .txt and .gzip files last
 * modified more than 30 days ago. Archives are written into that same directory, so they later
 * fall under the expiry sweep too. compressDir and its recursive helper pack a file or a whole
 * directory tree into a zip archive.
 */
package com.renlelia.gzb.logger;

import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FileLogUtils {

	private static final String TAG = FileLogUtils.class.getSimpleName();
	/**
	 * This is 2^24 bytes, or 16 MiB, and the log is compressed only when it is strictly larger.
	 */
	private static final int COMPRESS_LIMIT = 16777216;
	/**
	 * This is 30 days in milliseconds, 2,592,000,000. The L suffix keeps the product a long,
	 * because as an int it would pass 2,147,483,647 and wrap.
	 */
	private static final long EXPIRED = 30L * 24 * 3600 * 1000;
	private static boolean isSDCardExist = Environment.getExternalStorageState()
			.equals(Environment.MEDIA_MOUNTED);
	private static int mLevel = 2;

	/**
	 * 压缩日志文件
	 */
	public static void detectLogMaxLimit() {
		//判断目录是否为空
		if (TextUtils.isEmpty(JeLog.LOGFILE_PATH)) {
			return;
		}

		File file = new File(JeLog.LOGFILE_PATH);
		if (file.exists()) {
			File logFile = new File(JeLog.LOGFILE_PATH, JeLog.LOGFILE_NAME);
			//判断文件是否存在
			//判断文件大小是否超过最大限制
			if (logFile.exists() && logFile.length() > COMPRESS_LIMIT) {
				//进行压缩
				File bFile = new File(JeLog.renameLogFile());
				// The backup is deleted only after a successful gzip; if it is missing or
				// compression fails, the method returns and leaves the backup on disk.
				if (!(bFile.exists() && compressFile(bFile.getPath()))) {
					return;
				}
				//删除备份文件
				bFile.delete();
			}
		}
	}

	/**
	 * 检查日志文件是否过期
	 */
	public static void detectExpiredFile() {
		//判断目录是否为空
		if (TextUtils.isEmpty(JeLog.LOGFILE_PATH)) {
			return;
		}

		File file = new File(JeLog.LOGFILE_PATH);
		JeLogFileFilter jeLogFileFilter = new JeLogFileFilter();
		// listFiles returns null when the path is not a readable directory, and then nothing is
		// deleted.
		File[] flist = file.listFiles(jeLogFileFilter);
		if (null != flist) {
			for (File f : flist) {
				long end = f.lastModified();
				Date date = new Date();
				// Age counts from the last modification, so a file that is still being appended to
				// does not expire.
				if (date.getTime() - end > EXPIRED) {
					if (f.delete()) {
						JeLog.i(TAG, "delete expired log file:" + f.getName());
					}
				}
			}
		}
	}

	private static String getFileName() {
		Date nowTime = new Date(System.currentTimeMillis());
		// The quoted 'log' is a literal, giving names like log_yyyyMMdd_HHmmss.gzip. Two
		// compressions within the same second reuse the name, and the later one overwrites the
		// earlier.
		SimpleDateFormat sdFormatter = new SimpleDateFormat(
				"'log'_yyyyMMdd_HHmmss");
		return sdFormatter.format(nowTime) + ".gzip";
	}

	public static void setLevel(int l) {
		mLevel = l;
	}

	/**
	 * 压缩文件到本地，压缩后文件后缀为".gzip",压缩后的文件存放在 JeLog.LOGFILE_PATH 目录
	 * 
	 * @param filePath
	 *            被压缩文件的全路径
	 * @return 是否压缩成功
	 */
	private static boolean compressFile(String filePath) {
		boolean result = false;
		//判断目录是否为空
		if (TextUtils.isEmpty(JeLog.LOGFILE_PATH)) {
			return result;
		}
		// The parts are joined without a separator, so LOGFILE_PATH must end with one for the
		// archive to land inside the log directory.
		String target = JeLog.LOGFILE_PATH + getFileName();
		File srcFile = new File(filePath);
		File tarFile = new File(target);

		if (srcFile.exists()) {
			File parent = tarFile.getParentFile();
			if (!parent.exists()) {
				parent.mkdirs();
			}

			BufferedInputStream bis = null;
			GZIPOutputStream gos = null;
			try {
				JeLog.d(TAG, "Gzip File begining...");
				// 4096 << 5 is 131,072 bytes, or 128 KiB, per read.
				byte[] buf = new byte[4096 << 5];
				bis = new BufferedInputStream(new FileInputStream(srcFile));
				gos = new GZIPOutputStream(new FileOutputStream(tarFile));
				int n = bis.read(buf);
				while (n != -1) {
					gos.write(buf, 0, n);
					n = bis.read(buf);
				}
				JeLog.d(TAG, "Gzip File finished...");
				result = true;
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// Closing the gzip stream writes its trailer, so a failure here sets the result to
				// false even though the copy loop finished.
				try {
					if (null != bis) {
						bis.close();
					}
					if (null != gos) {
						gos.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
					result = false;
				}
			}
		}

		return result;
	}

	/**
	 * Returns true only when the whole tree was written and the zip was finished. On an
	 * IOException it deletes the partial archive and returns false, and a missing source returns
	 * false with nothing created.
	 */
	public static boolean compressDir(File srcFile, File tarFile) {
		boolean result = false;

		if (srcFile.exists()) {
			File parent = tarFile.getParentFile();
			if (!parent.exists()) {
				parent.mkdirs();
			}

			ZipOutputStream dest = null;
			try {
				dest = new ZipOutputStream(new FileOutputStream(tarFile));
				tarArchiveEntry(srcFile, dest, "");
				dest.finish();
				result = true;
			} catch (IOException e) {
				e.printStackTrace();
				tarFile.delete();
			} finally {
				try {
					if (null != dest) {
						dest.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return result;
	}

	/**
	 * Entry names build up through basePath: zipping a directory logs that holds a.txt yields the
	 * entries "logs/" and "logs/a.txt". A directory gets an empty entry ending in the separator so
	 * empty folders are kept, and then each child is recursed with the longer path.
	 */
	private static void tarArchiveEntry(File srcFile, ZipOutputStream dest, String basePath) throws IOException {
		if (!srcFile.exists())
			return;
		if (srcFile.isFile()) {
			// 读取文件内容并写入到zip包中
			ZipEntry entry = new ZipEntry(basePath + srcFile.getName());
			BufferedInputStream bis = new BufferedInputStream(new FileInputStream(srcFile));
			try {
				entry.setSize(srcFile.length());
				entry.setTime(srcFile.lastModified());
				dest.putNextEntry(entry);
				byte[] buf = new byte[4096 << 5];
				int len;
				while ((len = bis.read(buf)) != -1) {// 读必须写到同一个zip entry里面去,否则整个zip包中的其他文件都无法读取(即一个zip包中只有一个文件能被正常读取)
					dest.write(buf, 0, len);
				}
			} finally {
				try {
					bis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			dest.closeEntry();
		} else if (srcFile.isDirectory()) {
			String newParentPath = basePath + srcFile.getName() + File.separator;
			ZipEntry entry = new ZipEntry(newParentPath);
			dest.putNextEntry(entry);
			dest.closeEntry();
			for (File childrenFile : srcFile.listFiles()) {
				tarArchiveEntry(childrenFile, dest, newParentPath);
			}
		}
	}


	/**
	 * detectExpiredFile uses this filter, so plain .txt logs and their .gzip archives are both
	 * swept. The suffix match is case-sensitive, and directories are rejected.
	 */
	public static class JeLogFileFilter implements FileFilter {
		@Override
		public boolean accept(File pathname) {
			if (pathname.isFile()) {
				String filename = pathname.getName();
				//支持txt和gzip文件
				if (filename.endsWith(".txt") || filename.endsWith(".gzip")) {
					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}
		}
	}

	public static class GzipFileFilter implements FileFilter {
		@Override
		public boolean accept(File pathname) {
			return  pathname.isFile() && pathname.getName().endsWith(".gzip");
		}
	}

	public static class XLogFileFilter implements FileFilter {
		@Override
		public boolean accept(File pathname) {
			return  pathname.isFile() && pathname.getName().endsWith(".xlog");
		}
	}

}
