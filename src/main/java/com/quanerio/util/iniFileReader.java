package com.quanerio.util;

import java.io.FileReader;
import java.io.LineNumberReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**	Class provides simple interface (read and write too) to configuration files (like win ini).
 *
 *	Syntax of parameters is like original windows ini file. To define new parameter (or to modify
 *	value of already defined one use <i>setParameter</i> method. To read values are used
 *	methods <i>getString</i> or <i>getNamesFromSection</i>. Those methods are looking for defined parameters
 *	after reading configuration file. Then they enumerate all parameters in desired section or get value
 *	of desired parameter.
 */

public class iniFileReader {
	/**	Hashtable containing section names. One section is represented by hashtable
	 *		containing parameters of that section.
	 */
	protected Hashtable m_sections = new Hashtable();

	/**	Method removes parameter <code>_parameter</code> from section <code>_section</code>.
	 *
	 *	@param _section			section name
	 *	@param _parameter		parameter name
	 */
	public void removeParameter (String _section, String _parameter) {
		// Each section table also holds, under the reserved key "*names*", a Vector of parameter
		// names in insertion order.
		Hashtable hash_ = (Hashtable)(m_sections.get( _section));

		if (null == hash_)
			return;

		((Vector)(hash_.get("*names*"))).removeElement(_parameter);
		// Only the first occurrence of the name is removed from the names list.
		hash_.remove(_parameter);
	} // public void removeParameter (String _section, String _parameter)

	/**	Method tests if existing section contains any parameter = does exist.
	 *
	 *	@param _section			section name
	 *
	 *	@return					true if section exists, false otherwise
	 */
	public boolean isSection (String _section) { return m_sections.get(_section) != null; }

	/**	Method creates new class instance and initializes it (loads parameter values) from file
	 *		with name <code>_filename</code>.
	 *
	 *	@param _filename		configuration file name
	 */
	public iniFileReader (String _filename) {
		try {
			// A read failure is only reported through Log; the instance is then left with no
			// sections.
			this.init(new FileReader (_filename));
		} catch (java.io.IOException _ex) {
			Log.println("INIT: Can't read from " + _filename);
		}
	} // public iniFileReader (String _filename)

	/**	Method creates new class instance and initializes it (loads parameter values) from
	 *		opened stream <code>_is</code>.
	 *
	 *	@param _is		stream used to read configuration values.
	 */
	public iniFileReader (java.io.InputStream _is) throws java.io.IOException {
		// Unlike the file-name constructor, this one passes read errors on to the caller.
		init(new java.io.InputStreamReader(_is));
	} // public iniFileReader (java.io.InputStream _is)

	/**	Method returns vector of strings for <code>_paname</code> parameter in section <code>_secname</code>.
	 *
	 *	@param _secname			section name
	 *	@param _paname			parameter name
	 *	@param _delimiter		delimiting character
	 *
	 *	@return					vector of sub-strings; if the specified parameter doesn't exist,
	 *									the method returns null
	 */
	public Vector getVector (String _secname, String _paname, char _delimiter) {
		String ps_ = getParameter(_secname, _paname);

		if (ps_ != null) {
			Vector ret_ = new Vector();

			// Splits at every delimiter and keeps empty pieces: "a,,b" gives "a", "", "b", a
			// trailing delimiter adds a final "", and an empty value gives one "". ic_ becomes -1
			// after the last piece.
			for (int ic_ = 0, ie_; ic_ >= 0; ic_ = (ie_ >= 0) ? ie_ + 1 : ie_)
				ret_.addElement(ps_.substring(ic_, (ie_ = ps_.indexOf(_delimiter, ic_)) >= 0 ? ie_ : ps_.length()));

			return ret_;
		}

		return null;
	} // public Vector getVector (String _secname, String _paname, char _delimiter)

	/**	Method returns string value for <code>_paname</code> parameter in section <code>_secname</code>.
	 *
	 *	@param _secname			section name
	 *	@param _paname			parameter name
	 *	@param _default			value to return if <code>_paname</code> parameter doesn't exists in <code>_secname</code>
	 *
	 *	@return					value for specified parameter or default value if it (parameter) doesn't exists
	 */
	public String getString (String _secname, String _paname, String _default) {
		String ps_ = getParameter(_secname, _paname);

		return ps_ != null ? ps_ : _default;
	} // public String getString (String _secname, String _paname, String _default)

	/**	Method returns enumeration of names of all parameter defined in section <code>_secname</code>.
	 *
	 *	@param _secname			section name
	 *
	 *	@return					enumeration of all parameter names
	 */
	public Enumeration getNamesFromSection (String _secname) {
		Hashtable sect_ = (Hashtable)(m_sections.get(_secname));

		// An unknown section gives null, not an empty enumeration.
		return null == sect_ ? null : ((Vector)(sect_.get("*names*"))).elements();
	} // public Enumeration getNamesFromSection (String _secname)

	/**	Method returns string value for <code>_paname</code> parameter in section <code>_secname</code>.
	 *
	 *	@param _secname			section name
	 *	@param _paname			parameter name
	 *
	 *	@return					string value for specified parameter
	 */
	protected String getParameter (String _secname, String _paname) {
		String ret_ = null;
		Hashtable section_ = null;

		if ((section_ = (Hashtable)(m_sections.get(_secname))) != null)
			ret_ = (String)(section_.get(_paname));

		return ret_;
	} // protected String getParameter (String _secname, String _paname)

	/**	Method reads value for <code>_paname</code> parameter in section <code>_secname</code>.
	 *
	 *	@param _secname			section name
	 *	@param _paname			parameter name
	 *	@param _default			default value if <code>_paname</code> parameter doesn't exist
	 *
	 *	@return					integer value for specified parameter
	 */
	public int getInteger (String _secname, String _paname, int _default) {
		String ps_ = getParameter(_secname, _paname);

		// A value that is not an integer throws NumberFormatException; the value is not trimmed,
		// so " 5" fails.
		return ps_ != null ? (new Integer(ps_)).intValue() : _default;
	} // public int getInteger (String _secname, String _paname, int _default)

	/**	Method reads value for <code>_paname</code> parameter in section <code>_secname</code>.
	 *
	 *	@param _secname			section name
	 *	@param _paname			parameter name
	 *	@param _default			default value if <code>_paname</code> parameter doesn't exist
	 *
	 *	@return					double value for specified parameter
	 */
	public double getDouble (String _secname, String _paname, double _default) {
		String ps_ = getParameter(_secname, _paname);

		// A value that is not a number throws NumberFormatException.
		return ps_ != null ? (new Double(ps_)).doubleValue() : _default;
	} // public double getDouble (String _secname, String _paname, double _default)

	/**	Method sets the value of <code>_paname</code> parameter in <code>_secname</code> section.
	 *
	 *	@param _secname			section name
	 *	@param _paname			parameter name
	 *	@param _paval			parameter value
	 */
	public void setParameter (String _secname, String _paname, String _paval) {
		Hashtable section_ = (Hashtable)(m_sections.get(_secname));

		if (null == section_) {
			m_sections.put(_secname, section_ = new Hashtable());
			section_.put("*names*", new Vector());
		}

		// Setting a name that already exists replaces its value but lists the name again, so
		// getNamesFromSection can repeat it.
		section_.put(_paname, _paval);
		((Vector)(section_.get("*names*"))).addElement(_paname);
	} // public void setParameter (String _secname, String _paname, String _paval)

	/**	Method initializes class instance from opened input stream (<code>_r</code>).
	 *
	 *	@param _r		opened input stream with configuration values
	 */
	protected void init (java.io.Reader _r) throws java.io.IOException {
		LineNumberReader lreader = new LineNumberReader(_r);
		Hashtable curhash = null;
		String line_, cursec = null;

		try {
			for (int e_; (line_ = lreader.readLine()) != null;)
				if (!line_.startsWith(";")) {
					e_ = line_.indexOf("=");
					// The section name drops the first and last characters whatever they are: "[main]"
					// gives "main".
					if (line_.length() > 0 && line_.charAt(0) == '[')
						cursec = line_.substring(1, line_.length() - 1);
					else if (e_ > 0 && cursec != null) {
						if ((curhash = (Hashtable)m_sections.get(cursec)) == null) {
							m_sections.put(cursec, curhash = new Hashtable());
							curhash.put("*names*", new Vector());
						}

						// A key repeated in a file keeps the last value and is listed once per
						// occurrence.
						curhash.put(line_.substring(0, e_), line_.substring(e_ + 1, line_.length()));
						((Vector)(curhash.get("*names*"))).addElement(line_.substring(0, e_));
					}
				}
		} finally {
			// Closing the reader also closes the stream or file it wraps, also after a failed read.
			lreader.close();
		}
	} // protected void init (java.io.Reader _r)
} // public class iniFileReader
