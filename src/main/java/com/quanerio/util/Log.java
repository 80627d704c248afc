package com.quanerio.util;

/**
 * Diagnostic output, printed to System.out like the other diagnostics of the code.
 */
public final class Log {

	public static void println(String _line) { System.out.println(_line); }

	private Log() { super(); }
} // public final class Log
