package com.quanerio.util;

/**
 *	The StringUtil class is a general class providing a set of static methods for string casting/parsing.
 */

public final class StringUtil {

	/**	Method formats the float <code>_a</code>in such a way it will have only <code>_prec</code>
	 *		decimal places.
	 *
	 *	@param _a		value to format
	 *	@param _prec	number of desired decimal places
	 *	@param _dot		if true, format will use dot (.) as decimal point, otherwise comma (,) will be used
	 *
	 *	@return			string containing formatted <code>_a</code> value
	 */

	public static String formatFloat(float _a, int _prec, boolean _dot) {
		// A negative precision returns null instead of a string.
		if (_prec < 0)
			return null;

		String sa = Float.toString(_a);
		int di = -1;

		// exponent notation: format the mantissa with half the precision and append the exponent
		if ((di = sa.indexOf("E")) > -1 || (di = sa.indexOf("e")) > -1) {
			String sbase = sa.substring(0, di);
			String sexp = sa.substring(di, sa.length());
			float fbase = Float.valueOf(sbase).floatValue();
			// The mantissa gets half the requested decimals (_prec 4 gives 2, _prec 1 gives 0),
			// and the exponent text is appended unchanged, e.g. 1.0E10 at _prec 4 gives "1.00E10".
			return formatFloat(fbase, _prec >>> 1, _dot) + sexp;
		}

		int i;
		String sep = _dot ? "." : ",", ssa = null;

		// sgn is -1 or 1, so adding sgn/2 before truncation rounds half away from zero.
		int Prec = 1, sgn = _a < 0. ? -1 : 1;

		// Prec becomes 10^_prec, e.g. 1000 for _prec 3; it is an int, so it only holds the exact
		// power for _prec up to 9.
		for (i = 0; i < _prec; i++, Prec *= 10);

		// With no decimals the value is rounded and truncated: -2.5 becomes -3.0, which gives
		// "-3".
		if (0 == _prec)
			return Integer.toString((int)(_a + sgn * 0.5f));

		int la = (int)_a;

		// The sign is added as text because Int is never negative, which keeps "-0.50" for -0.5.
		String AsSgn = _a < 0. ? "-" : "";
		int Int = sgn * la;
		// Dec is the rounded absolute value scaled by Prec, minus the scaled integer part: 2.346
		// at _prec 2 gives 235 - 200 = 35, and -2.346 gives the same 35.
		int Dec = (int)(sgn * (long)((double)_a * Prec + sgn * 0.5f) - (long)Int * Prec);

		if (Dec < 0)
			Dec = -Dec;

		sa = Integer.toString(Dec);
		// ssa holds _prec zeros ("00" for Prec 100) and is used for left-padding Dec.
		ssa = Integer.toString(Prec).substring(1);

		i = ssa.length() - sa.length();

		// Short fractions get leading zeros (Dec 5 at _prec 2 gives "05"). A longer one means
		// rounding carried into the integer part: 2.999 gives Dec 100, so the digits become "00"
		// and Int becomes 3.
		if (i > 0)
			sa = ssa.substring(0, i) + sa;
		else if (i < 0) {
			sa = sa.substring(1);
			Int++;
		}

		sa = AsSgn + Integer.toString(Int) + sep + sa;

		return sa;
	}

	/**	Method formats the float <code>_a</code>in such a way it will have only <code>_prec</code>
	 *		decimal places and using dot (.) as decimal point.
	 *
	 *	@param _a		value to format
	 *	@param _prec	number of desired decimal places
	 *
	 *	@return			string containing formatted <code>_a</code> value
	 */

	public static String formatFloat(float _a, int _prec) { return formatFloat(_a, _prec, true); }

	/**	Method formats the floating point value <code>_a</code> in such a way it will have only 2
	 *		decimal places and using dot (.) as decimal point.
	 *
	 *	@param _a			value to format
	 *
	 *	@return				string containing formatted <code>_a</code> value
	 *
	 *	@see		#formatFloat (float, int, boolean)
	 */

	public static String formatFloat(float _a) { return formatFloat(_a, 2, true); }

	/**	Method formats the double <code>_a</code>in such a way it will have only <code>_prec</code>
	 *		decimal places. (casts and identical method has been taken from <i>formatFloat</i> method
	 *		implementation)
	 *
	 *	@param _a			value to format
	 *	@param _prec		number of desired decimal places
	 *	@param _dot			if true, format will use dot (.) as decimal point, otherwise comma (,) will be used
	 *
	 *	@return				string containing formatted <code>_a</code> value
	 */

	public static String formatDouble(double _a, int _prec, boolean _dot) {
		if (_prec < 0)
			return null;

		String sa = Double.toString(_a);
		int di = -1;

		if ((di = sa.indexOf("E")) > -1 || (di = sa.indexOf("e")) > -1) {
			String sbase = sa.substring(0, di);
			String sexp = sa.substring(di, sa.length());
			double dbase = Double.valueOf(sbase).doubleValue();

			// As with floats, the mantissa gets half the decimals and the exponent text is
			// appended.
			return formatDouble(dbase, _prec >>> 1, _dot) + sexp;
		}

		int i;
		String sep = _dot ? "." : ",", ssa = null;

		// This is the same algorithm in long arithmetic, so Prec is exact for _prec up to 18.
		long Prec = 1, sgn = _a < 0. ? -1 : 1;

		for (i = 0; i < _prec; i++, Prec *= 10);

		if (0 == _prec)
			return Long.toString((long)(_a + sgn * 0.5));

		long la = (long)_a;

		String AsSgn = _a < 0. ? "-" : "";
		long Int = sgn * la;
		long Dec = sgn * (long)(_a * Prec + sgn * 0.5) - Int * Prec;

		if (Dec < 0)
			Dec = -Dec;

		sa = Long.toString(Dec);
		ssa = Long.toString(Prec).substring(1);

		i = ssa.length() - sa.length();

		if (i > 0)
			sa = ssa.substring(0, i) + sa;
		else if (i < 0) {
			// Rounding carried into the integer part, e.g. 2.999 at _prec 2 gives "3.00".
			sa = sa.substring(1);
			Int++;
		}

		sa = AsSgn + Long.toString(Int) + sep + sa;

		return sa;
	}

	/**	Method formats the double <code>_a</code>in such a way it will have only <code>_prec</code>
	 *		decimal places and using dot (.) as decimal point.
	 *
	 *	@param _a			value to format
	 *	@param _prec		number of desired decimal places
	 *
	 *	@return				string containing formatted <code>_a</code> value
	 */

	public static String formatDouble(double _a, int _prec) { return formatDouble(_a, _prec, true); }

	/**	Method formats the floating point value <code>_a</code> in such a way it will have only 2
	 *		decimal places and using dot (.) as decimal point.
	 *
	 *	@param _a			value to format
	 *
	 *	@return				string containing formatted <code>_a</code> value
	 *
	 *	@see		#formatDouble (double, int, boolean)
	 */

	public static String formatDouble(double _a) { return formatDouble(_a, 2, true); }

	/**	Method converts hexadecimal character into its integral value.
	 *
	 *	@param _c			hexadecimal character
	 *
	 * @return 				value of hexadecimal character
	 */

	public static int parseHexChar(char _c) {
		switch (_c) {
			case 'f':
			case 'F':
				return 15;
			case 'e':
			case 'E':
				return 14;
			case 'd':
			case 'D':
				return 13;
			case 'c':
			case 'C':
				return 12;
			case 'b':
			case 'B':
				return 11;
			case 'a':
			case 'A':
				return 10;
			case '9':
				return 9;
			case '8':
				return 8;
			case '7':
				return 7;
			case '6':
				return 6;
			case '5':
				return 5;
			case '4':
				return 4;
			case '3':
				return 3;
			case '2':
				return 2;
			case '1':
				return 1;
			case '0':
				return 0;
		} // switch (_c)

		// Any character other than 0-9, a-f or A-F gives -1.
		return -1;
	} // public static int parseHexChar (char)

	private StringUtil() { super(); }
} // public final class StringUtil
