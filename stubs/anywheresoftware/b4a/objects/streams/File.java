// Stand-in for the runtime library's File (not in any registry): written from what main.java calls.
package anywheresoftware.b4a.objects.streams;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/** Files in the app's assets or in a folder, and text read or written by lines. */
public class File {
	private static final String ASSETS = "AssetsDir";

	public String getDirAssets() {
		return ASSETS;
	}

	public String getDirInternal() {
		return BA.applicationContext.getFilesDir().toString();
	}

	/**
	 * Assets are not looked up here, so a file in the app's assets gives false in this stub,
	 * unlike B4A's File.Exists, which also checks the assets when the folder is DirAssets.
	 */
	public boolean Exists(String dir, String fileName) {
		return new java.io.File(dir, fileName).exists();
	}

	public AbsObjectWrapper<InputStream> OpenInput(String dir, String fileName) throws IOException {
		InputStream in = dir.equals(ASSETS) ? BA.applicationContext.getAssets().open(fileName) : new FileInputStream(new java.io.File(dir, fileName));
		return AbsObjectWrapper.ConvertToWrapper(new AbsObjectWrapper<InputStream>(), in);
	}

	public AbsObjectWrapper<OutputStream> OpenOutput(String dir, String fileName, boolean append) throws IOException {
		return AbsObjectWrapper.ConvertToWrapper(new AbsObjectWrapper<OutputStream>(), new FileOutputStream(new java.io.File(dir, fileName), append));
	}

	public static class TextReaderWrapper {
		private BufferedReader reader;

		public void Initialize2(InputStream in, String encoding) throws IOException {
			reader = new BufferedReader(new InputStreamReader(in, encoding));
		}

		/** The next line, or null at the end. */
		public String ReadLine() throws IOException {
			return reader.readLine();
		}

		public void Close() throws IOException {
			reader.close();
		}
	}

	public static class TextWriterWrapper {
		private Writer writer;

		public void Initialize2(OutputStream out, String encoding) throws IOException {
			writer = new OutputStreamWriter(out, encoding);
		}

		public void WriteLine(String text) throws IOException {
			writer.write(text + "\n");
		}

		public void Close() throws IOException {
			writer.close();
		}
	}
}
