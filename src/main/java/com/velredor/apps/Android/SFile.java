/*
 * Reads and writes typed arrays in the app's private file storage. Init stores the Context that
 * Open_Input and Open_Output use to open files by name, and Exit clears it, so opens only work
 * between those two calls. Callers open a stream, pass it to any number of Write_ or Read_ calls,
 * then close it with the matching Close_ call. Data is written and read through DataOutputStream
 * and DataInputStream, so the file holds the fixed-size big-endian forms of the values and must be
 * read back with the same types in the same order. Every call catches the IOException, reports it
 * through Def.DebugPrint_Comment and signals failure by a null or false result.
 */
package com.velredor.apps.Android;

import android.content.Context;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SFile {

	/**
	 * Shared by all open calls; it is null until Init runs and again after Exit, and an open in
	 * that state dereferences null.
	 */
	private static Context m_Context;

	/**
	 * Package-private and empty, since every member is static and no instance is needed.
	 */
	SFile() {
	}

	public static void Init(Context cont) {
		m_Context = cont;
	}

	/**
	 * Opens the named file from the app's private file storage; a missing file yields null rather
	 * than an exception, so the caller must check for null before reading or closing.
	 */
	public static InputStream Open_Input(String strName) {
		InputStream in_strm = null;

		try {
			in_strm = m_Context.openFileInput(strName);
		}
		catch(FileNotFoundException e) {
			Def.DebugPrint_Comment("SFile Open_Input Error!!" + strName);
			in_strm = null;
		}

		return in_strm;
	}

	/**
	 * MODE_PRIVATE creates the named file or replaces any existing content, so a save starts from
	 * an empty file; an open failure returns null and the caller must check for it.
	 */
	public static OutputStream Open_Output(String strName) {
		OutputStream out_strm = null;

		try {
			out_strm = m_Context.openFileOutput(strName, Context.MODE_PRIVATE);
		}
		catch(FileNotFoundException e) {
			Def.DebugPrint_Comment("SFile Open_Output Error!!" + strName);
			out_strm = null;
		}

		return out_strm;
	}

	/**
	 * in_strm must be non-null, because close is called on it directly; a null from Open_Input
	 * passed here raises NullPointerException instead of returning false.
	 */
	public static boolean Close_Input(InputStream in_strm) {
		boolean bRet = true;

		try {
			in_strm.close();
		} catch (IOException e) {
			Def.DebugPrint_Comment("SFile Close_Input Error!!");
			bRet = false;
		}

		return bRet;
	}

	public static boolean Close_Output(OutputStream out_strm) {
		boolean bRet = true;

		try {
			out_strm.close();
		} catch (IOException e) {
			Def.DebugPrint_Comment("SFile Close_Output Error!!");
			bRet = false;
		}

		return bRet;
	}

	/**
	 * The DataOutputStream wrapper is not closed here, so the caller's stream stays open and later
	 * writes append after these len bytes.
	 */
	public static boolean Write_Bytes(OutputStream out_strm, byte[] buff, int offs, int len) {
		DataOutputStream pDOStrm = new DataOutputStream(out_strm);

		try {
			boolean bRet = true;

			try {
				pDOStrm.write(buff, offs, len);
			} catch (IOException e) {
				Def.DebugPrint_Comment("SFile Write_Bytes Error!!");
				bRet = false;
			}

			return bRet;
		}
		finally {
		}
	}

	/**
	 * Writes each char as two bytes, so a file written here takes 2 * count bytes and must be read
	 * with Read_Chars.
	 */
	public static boolean Write_Chars(OutputStream out_strm, char[] buff, int offs, int len) {
		DataOutputStream pDOStrm = new DataOutputStream(out_strm);

		int i;
		// A len of zero or less means the whole array, so Write_Chars with len 0 on a 5-char array
		// writes 5 chars, 10 bytes.
		int iCnt = (len <= 0) ? buff.length : len;

		try {
			boolean bRet = true;

			try {
				for (i = 0; i < iCnt; ++i) {
					pDOStrm.writeChar(buff[i]);
				}
			} catch (IOException e) {
				Def.DebugPrint_Comment("SFile Write_Chars Error!!");
				bRet = false;
			}

			return bRet;
		}
		finally {
		}
	}

	public static boolean Write_Shorts(OutputStream out_strm, short[] buff, int offs, int len) {
		DataOutputStream pDOStrm = new DataOutputStream(out_strm);

		int i;
		int iCnt = (len <= 0) ? buff.length : len;

		try {
			boolean bRet = true;

			try {
				for (i = 0; i < iCnt; ++i) {
					pDOStrm.writeShort(buff[i]);
				}
			} catch (IOException e) {
				Def.DebugPrint_Comment("SFile Write_Shorts Error!!");
				bRet = false;
			}

			return bRet;
		}
		finally {
		}
	}

	/**
	 * Each int takes four bytes: a 3-element array with len 0 gives iCnt 3 and writes 12 bytes.
	 */
	public static boolean Write_Ints(OutputStream out_strm, int[] buff, int offs, int len) {
		DataOutputStream pDOStrm = new DataOutputStream(out_strm);

		int i;
		int iCnt = (len <= 0) ? buff.length : len;

		try {
			boolean bRet = true;

			try {
				for (i = 0; i < iCnt; ++i) {
					pDOStrm.writeInt(buff[i]);
				}
			} catch (IOException e) {
				Def.DebugPrint_Comment("SFile Write_Ints Error!!");
				bRet = false;
			}

			return bRet;
		}
		finally {
		}
	}

	/**
	 * Each long takes eight bytes, so the same 3-element case writes 24 bytes.
	 */
	public static boolean Write_Longs(OutputStream out_strm, long[] buff, int offs, int len) {
		DataOutputStream pDOStrm = new DataOutputStream(out_strm);

		int i;
		int iCnt = (len <= 0) ? buff.length : len;

		try {
			boolean bRet = true;

			try {
				for (i = 0; i < iCnt; ++i) {
					pDOStrm.writeLong(buff[i]);
				}
			} catch (IOException e) {
				Def.DebugPrint_Comment("SFile Write_Longs Error!!");
				bRet = false;
			}

			return bRet;
		}
		finally {
		}
	}

	/**
	 * Floats take four bytes each and doubles below take eight, and Read_Floats and Read_Doubles
	 * must meet them in the same order.
	 */
	public static boolean Write_Floats(OutputStream out_strm, float[] buff, int offs, int len) {
		DataOutputStream pDOStrm = new DataOutputStream(out_strm);

		int i;
		int iCnt = (len <= 0) ? buff.length : len;

		try {
			boolean bRet = true;

			try {
				for (i = 0; i < iCnt; ++i) {
					pDOStrm.writeFloat(buff[i]);
				}
			} catch (IOException e) {
				Def.DebugPrint_Comment("SFile Write_Floats Error!!");
				bRet = false;
			}

			return bRet;
		}
		finally {
		}
	}

	public static boolean Write_Doubles(OutputStream out_strm, double[] buff, int offs, int len) {
		DataOutputStream pDOStrm = new DataOutputStream(out_strm);

		int i;
		int iCnt = (len <= 0) ? buff.length : len;

		try {
			boolean bRet = true;

			try {
				for (i = 0; i < iCnt; ++i) {
					pDOStrm.writeDouble(buff[i]);
				}
			} catch (IOException e) {
				Def.DebugPrint_Comment("SFile Write_Doubles Error!!");
				bRet = false;
			}

			return bRet;
		}
		finally {
		}
	}

	/**
	 * Wraps the caller's stream without closing it, so several Read_ calls can follow one another
	 * on the same open file.
	 */
	public static boolean Read_Bytes(InputStream in_strm, byte[] buff, int offs, int len) {
		DataInputStream pDIStrm = new DataInputStream(in_strm);

		try {
			boolean bRet = true;

			try {
				pDIStrm.read(buff, offs, len);
			} catch (IOException e) {
				Def.DebugPrint_Comment("SFile Read_Bytes Error!!");
				bRet = false;
			}

			return bRet;
		}
		finally {
		}
	}

	public static boolean Read_Chars(InputStream in_strm, char[] buff, int offs, int len) {
		DataInputStream pDIStrm = new DataInputStream(in_strm);

		int i;
		// Same count rule as the writers: len of zero or less reads as many values as the buffer
		// holds.
		int iCnt = (len <= 0) ? buff.length : len;

		try {
			boolean bRet = true;

			try {
				for (i = 0; i < iCnt; ++i) {
					// If the file ends before iCnt chars arrive, readChar throws EOFException, an
					// IOException, so the method returns false with only the earlier elements
					// filled.
					buff[i] = pDIStrm.readChar();
				}
			} catch (IOException e) {
				Def.DebugPrint_Comment("SFile Read_Chars Error!!");
				bRet = false;
			}

			return bRet;
		}
		finally {
		}
	}

	public static boolean Read_Shorts(InputStream in_strm, short[] buff, int offs, int len) {
		DataInputStream pDIStrm = new DataInputStream(in_strm);

		int i;
		int iCnt = (len <= 0) ? buff.length : len;

		try {
			boolean bRet = true;

			try {
				for (i = 0; i < iCnt; ++i) {
					buff[i] = pDIStrm.readShort();
				}
			} catch (IOException e) {
				Def.DebugPrint_Comment("SFile Read_Shorts Error!!");
				bRet = false;
			}

			return bRet;
		}
		finally {
		}
	}

	public static boolean Read_Ints(InputStream in_strm, int[] buff, int offs, int len) {
		DataInputStream pDIStrm = new DataInputStream(in_strm);

		int i;
		int iCnt = (len <= 0) ? buff.length : len;

		try {
			boolean bRet = true;

			try {
				for (i = 0; i < iCnt; ++i) {
					// A buffer of 3 ints with len 0 consumes 12 bytes; a file holding only 8 bytes
					// fills two elements and then fails on the third.
					buff[i] = pDIStrm.readInt();
				}
			} catch (IOException e) {
				Def.DebugPrint_Comment("SFile Read_Ints Error!!");
				bRet = false;
			}

			return bRet;
		}
		finally {
		}
	}

	public static boolean Read_Longs(InputStream in_strm, long[] buff, int offs, int len) {
		DataInputStream pDIStrm = new DataInputStream(in_strm);

		int i;
		int iCnt = (len <= 0) ? buff.length : len;

		try {
			boolean bRet = true;

			try {
				for (i = 0; i < iCnt; ++i) {
					buff[i] = pDIStrm.readLong();
				}
			} catch (IOException e) {
				Def.DebugPrint_Comment("SFile Read_Longs Error!!");
				bRet = false;
			}

			return bRet;
		}
		finally {
		}
	}

	public static boolean Read_Floats(InputStream in_strm, float[] buff, int offs, int len) {
		DataInputStream pDIStrm = new DataInputStream(in_strm);

		int i;
		int iCnt = (len <= 0) ? buff.length : len;

		try {
			boolean bRet = true;

			try {
				for (i = 0; i < iCnt; ++i) {
					buff[i] = pDIStrm.readFloat();
				}
			} catch (IOException e) {
				Def.DebugPrint_Comment("SFile Read_Floats Error!!");
				bRet = false;
			}

			return bRet;
		}
		finally {
		}
	}

	public static boolean Read_Doubles(InputStream in_strm, double[] buff, int offs, int len) {
		DataInputStream pDIStrm = new DataInputStream(in_strm);

		int i;
		int iCnt = (len <= 0) ? buff.length : len;

		try {
			boolean bRet = true;

			try {
				for (i = 0; i < iCnt; ++i) {
					buff[i] = pDIStrm.readDouble();
				}
			} catch (IOException e) {
				Def.DebugPrint_Comment("SFile Read_Doubles Error!!");
				bRet = false;
			}

			return bRet;
		}
		finally {
		}
	}

	/**
	 * Drops the stored Context; any later open dereferences null until Init is called again.
	 */
	public static void Exit() {
		m_Context = null;
	}
}
