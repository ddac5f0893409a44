package com.beldatix.util;

import com.beldatix.SoftwareFaultException;

/**
 * Characters are kept as boxed Character objects in an ArrayList, and every method casts elements
 * back to Character. Anything added to stringArray must therefore be a Character, or later reads
 * fail with a ClassCastException.
 */
public class MutableString implements java.io.Serializable
{

  /**
   *  stringArray keeps track of the characters.
   */
  java.util.ArrayList stringArray;


  /**
   *  Constructor MutableString instatiates a MutableString in the same fashion
   *  as java.lang.String except MutableString is mutable.
   */
  public MutableString()
  {
    // The list starts empty, so length() is 0.
    stringArray = new java.util.ArrayList();
  }

  /**
   *  Constructor MutableString instatiates a MutableString in the same fashion
   *  as java.lang.String except MutableString is mutable.
   *
   *    @param  length  indicates the expected length of the MutableString.
   */
  public MutableString(int length)
  {
    stringArray = new java.util.ArrayList();
    // This only reserves room. The string is still empty after construction, and a negative length
    // is ignored by ArrayList.ensureCapacity.
    stringArray.ensureCapacity(length);
  }

  /**
   *  Constructor MutableString instatiates a MutableString in the same fashion
   *  as java.lang.String except MutableString is mutable.
   *
   *    @param  string  is the characters of the string which will be copied.
   */
  public MutableString(MutableString string)
  {
    stringArray = new java.util.ArrayList();
    // Capacity is reserved up front so copying a long string does not repeatedly grow the list.
    stringArray.ensureCapacity(string.length());
    for (int index = 0; index < string.length(); index++) {
      // The Character elements are shared with the source. This is harmless because Character
      // instances cannot be modified.
      stringArray.add(string.stringArray.get(index));
    }
  }

  /**
   *  Constructor MutableString instatiates a MutableString in the same fashion
   *  as java.lang.String except MutableString is mutable.
   *
   *    @param  string  is the characters of the string which will be copied.
   */
  public MutableString(String string)
  {
    stringArray = new java.util.ArrayList();
    for (int index = 0; index < string.length(); index++) {
      // Each char becomes its own Character element. Surrogate pairs are stored as two separate
      // elements.
      stringArray.add(new Character(string.charAt(index)));
    }
  }

  /**
   *  Constructor MutableString instatiates a MutableString in the same fashion
   *  as java.lang.String except MutableString is mutable.
   *
   *    @param  bytes  is array of bytes to convert the MutableString from.
   */
  public MutableString(byte[] bytes)
  {
    stringArray = new java.util.ArrayList();
    try {
      // With a null encoding, UnsupportedEncodingException cannot be thrown, so the catch only
      // exists to satisfy the checked signature.
      constructor(bytes, 0, bytes.length, null);
    } catch (java.io.UnsupportedEncodingException e) {
      // This will never happen because enc is null.
      throw new SoftwareFaultException("statement should not be reached");
    }
  }

  /**
   *  Constructor MutableString instatiates a MutableString in the same fashion
   *  as java.lang.String except MutableString is mutable.
   *
   *    @param  bytes   is array of bytes to convert the MutableString from.
   *    @param  offset  is offset into bytes array.
   *    @param  length  is length of characters in bytes array.
   */
  public MutableString(byte[] bytes, int offset, int length)
  {
    stringArray = new java.util.ArrayList();
    try {
      // The null encoding keeps the plain-cast path. offset and length are not validated, so a bad
      // range throws ArrayIndexOutOfBoundsException from the array access.
      constructor(bytes, offset, length, null);
    } catch (java.io.UnsupportedEncodingException e) {
      // This will never happen because enc is null.
      throw new SoftwareFaultException("statement should not be reached");
    }
  }

  /**
   *  Constructor MutableString instatiates a MutableString in the same fashion
   *  as java.lang.String except MutableString is mutable.
   *
   *    @param  bytes   is array of bytes to convert the MutableString from.
   *    @param  offset  is offset into bytes array.
   *    @param  length  is length of characters in bytes array.
   *    @param  enc     is name of character encoding to use.
   *
   *    @throws  UnsupportedEncodingException if character encoding is not
   *               supported.
   */
  public MutableString(byte[] bytes, int offset, int length, String enc)
    throws java.io.UnsupportedEncodingException
  {
    stringArray = new java.util.ArrayList();
    // A non-null enc that is unsupported propagates UnsupportedEncodingException to the caller.
    constructor(bytes, offset, length, enc);
  }

  /**
   *  Constructor MutableString instatiates a MutableString in the same fashion
   *  as java.lang.String except MutableString is mutable.
   *
   *    @param  bytes   is array of bytes to convert the MutableString from.
   *    @param  enc     is name of character encoding to use.
   *
   *    @throws  UnsupportedEncodingException if character encoding is not
   *               supported.
   */
  public MutableString(byte[] bytes, String enc)
    throws java.io.UnsupportedEncodingException
  {
    // The whole array is decoded with enc.
    this(bytes, 0, bytes.length, enc);
  }

  /**
   *  Constructor MutableString instatiates a MutableString in the same fashion
   *  as java.lang.String except MutableString is mutable.
   *
   *    @param  value   is array of characters to convert the MutableString
   *               from.
   */
  public MutableString(char value[])
  {
    this(value, 0, value.length);
  }

  /**
   *  Constructor MutableString instatiates a MutableString in the same fashion
   *  as java.lang.String except MutableString is mutable.
   *
   *    @param  value   is array of characters to convert the MutableString
   *               from.
   *    @param  offset  is offset into value array.
   *    @param  count   is length of characters in value array.
   */
  public MutableString(char value[], int offset, int count)
  {
    stringArray = new java.util.ArrayList();
    // A negative count is ignored by ensureCapacity, and the loop below then adds nothing.
    stringArray.ensureCapacity(count);
    // The range is not checked ahead of time. An out-of-range offset or count fails on array
    // access, after some characters may already have been added.
    for (int index = offset; index < offset + count; index++) {
      stringArray.add(new Character(value[index]));
    }
  }

  /**
   *  append appends a character to the MutableString in the same fashion
   *  as java.lang.StringBuffer.append except that it returns a MutableString
   *  as well as appends to itself.
   *
   *    @param   c  is a character.
   *    @return  this MutableString.
   */
  public MutableString append(char c)
  {
    // The char is routed through String so every append path ends in concat(String).
    append((new Character(c)).toString());
    return this;
  }

  /**
   *  append appends a character to the MutableString in the same fashion
   *  as java.lang.StringBuffer.append except that it returns a MutableString
   *  as well as appends to itself.
   *
   *    @param   d  is a double.
   *    @return  this MutableString.
   */
  public MutableString append(double d)
  {
    append(Double.toString(d));
    return this;
  }

  /**
   *  append appends a character to the MutableString in the same fashion
   *  as java.lang.StringBuffer.append except that it returns a MutableString
   *  as well as appends to itself.
   *
   *    @param   f  is a float.
   *    @return  this MutableString.
   */
  public MutableString append(float f)
  {
    append(Float.toString(f));
    return this;
  }

  /**
   *  append appends a character to the MutableString in the same fashion
   *  as java.lang.StringBuffer.append except that it returns a MutableString
   *  as well as appends to itself.
   *
   *    @param   i  is an int.
   *    @return  this MutableString.
   */
  public MutableString append(int i)
  {
    append(Integer.toString(i));
    return this;
  }

  /**
   *  append appends a character to the MutableString in the same fashion
   *  as java.lang.StringBuffer.append except that it returns a MutableString
   *  as well as appends to itself.
   *
   *    @param   l  is a long.
   *    @return  this MutableString.
   */
  public MutableString append(long l)
  {
    append(Long.toString(l));
    return this;
  }

  /**
   *  append appends a character to the MutableString in the same fashion
   *  as java.lang.StringBuffer.append except that it returns a MutableString
   *  as well as appends to itself.
   *
   *    @param   str  is a MutableString.
   *    @return  this MutableString.
   */
  public MutableString append(MutableString str)
  {
    // The argument is converted to a String first. Appending a MutableString to itself therefore
    // copies a stable snapshot and does not loop over a growing list.
    concat(str);
    return this;
  }

  /**
   *  append appends a character to the MutableString in the same fashion
   *  as java.lang.StringBuffer.append except that it returns a MutableString
   *  as well as appends to itself.
   *
   *    @param   obj  is a Object.
   *    @return  this MutableString.
   */
  public MutableString append(Object obj)
  {
    // obj must not be null. Unlike valueOf(Object), no "null" text is substituted, and the
    // toString() call throws NullPointerException.
    append(obj.toString());
    return this;
  }

  /**
   *  append appends a character to the MutableString in the same fashion
   *  as java.lang.StringBuffer.append except that it returns a MutableString
   *  as well as appends to itself.
   *
   *    @param   str  is a String.
   *    @return  this MutableString.
   */
  public MutableString append(String str)
  {
    concat(str);
    return this;
  }

  /**
   *  append appends a character to the MutableString in the same fashion
   *  as java.lang.StringBuffer.append except that it returns a MutableString
   *  as well as appends to itself.
   *
   *    @param   b  is a boolean.
   *    @return  this MutableString.
   */
  public MutableString append(boolean b)
  {
    if (b) {
      append("true");
    } else {
      append("false");
    }
    return this;
  }

  /**
   *  append appends a character to the MutableString in the same fashion
   *  as java.lang.StringBuffer.append except that it returns a MutableString
   *  as well as appends to itself.
   *
   *    @param   str  is a charater array.
   *    @return  this MutableString.
   */
  public MutableString append(char[] str)
  {
    // new String(char[]) copies the array, so later changes to str do not affect this string.
    append(new String(str));
    return this;
  }

  /**
   *  append appends a character to the MutableString in the same fashion
   *  as java.lang.StringBuffer.append except that it returns a MutableString
   *  as well as appends to itself.
   *
   *    @param   str  is a charater array.
   *    @param   offset  is the offest into the charater array.
   *    @param   len  is the length of the charater array.
   *    @return  this MutableString.
   */
  public MutableString append(char[] str, int offset, int len)
  {
    // valueOf checks the offset and len range before anything is appended, so a bad range leaves
    // this string unchanged.
    MutableString ms = valueOf(str, offset, len);
    this.append(ms);
    return this;
  }

  /**
   *  charAt returns character at a particular position of the MutableString
   *  where position 0 is the first character of the string.
   *
   *    @param   index  is the position of the character to return.
   *    @return  character at specified position of the MutableString.
   *
   *    @throws IndexOutOfBoundsException if the index argument is negative
   *              or not less than the length of the string.
   */
  public char charAt(int index)
  {
    // Indexes outside 0..length()-1 raise StringIndexOutOfBoundsException, as String.charAt does.
    if ((index >= 0) && (index < stringArray.size())) {
      return ((Character)stringArray.get(index)).charValue();
    } else {
      throw new StringIndexOutOfBoundsException();
    }
  }

  /**
   *  compareTo returns 0 if the argument MutableString equals this
   *  MutableString; a value less than 0 if this MutableString is
   *  lexicographically less than the MutableString argument; and a value greater
   *  than 0 if this MutableString is lexicographically greater than the
   *  MutableString argument.
   *
   *    @param   anotherString  is a MutableString.
   *    @return  is the integer equivalent.
   */
  public int compareTo(MutableString anotherString)
  {
    return compareTo(anotherString, true);
  }

  /**
   *  compareTo returns 0 if the argument MutableString equals this
   *  MutableString; a value less than 0 if this MutableString is
   *  lexicographically less than the MutableString argument; and a value greater
   *  than 0 if this MutableString is lexicographically greater than the
   *  MutableString argument.
   *
   *    @param   anotherString  is a MutableString.
   *    @param   matchCase  is true if match case, false if otherwise.
   *    @return  is the integer equivalent.
   */
  private int compareTo(MutableString anotherString, boolean matchCase)
  {    
    // The common leading characters decide first, then the lengths.
    int commonLength = Math.min(stringArray.size(), anotherString.length());
    
    for (int index = 0; index < commonLength; index++) {
      char leftChar, rightChar;
      if (matchCase) {
        leftChar = ((Character)(stringArray.get(index))).charValue();
        rightChar = ((Character)(anotherString.stringArray.get(index)))
                      .charValue();
      } else {
        leftChar = Character.toLowerCase(
                      ((Character)(stringArray.get(index)))
                      .charValue());
        rightChar = Character.toLowerCase(
                      ((Character)(anotherString.stringArray.get(index)))
                      .charValue());
      }
      
      if (leftChar != rightChar) {
        if (matchCase) {
          // In case-sensitive mode the difference of the raw char values is returned. Comparing
          // 'c' (99) with 'a' (97) gives 2.
          return ((Character)(stringArray.get(index))).charValue() -
                 ((Character)(anotherString.stringArray.get(index))).charValue();
        } else {
          // In case-insensitive mode the difference of the lower-cased values is returned. So 'B'
          // against 'a' gives 'b' - 'a' = 1.
          return leftChar - rightChar;
        }
      }
    }

    return stringArray.size() - anotherString.length();
  }

  /**
   *  compareTo returns 0 if the argument MutableString equals this
   *  MutableString; a value less than 0 if this MutableString is
   *  lexicographically less than the MutableString argument; and a value greater
   *  than 0 if this MutableString is lexicographically greater than the
   *  MutableString argument.
   *
   *    @param   anotherString  is a MutableString.
   *    @return  is the integer equivalent.
   */
  public int compareTo(Object anotherString)
  {
    if (!(anotherString instanceof MutableString)) {
      // Any argument that is not a MutableString, including a String passed as Object and null,
      // compares as equal (0).
      return 0;
    }
    MutableString string = (MutableString)anotherString;
    return compareTo(string, true);
  }

  /**
   *  compareTo returns 0 if the argument MutableString equals this
   *  MutableString; a value less than 0 if this MutableString is
   *  lexicographically less than the MutableString argument; and a value greater
   *  than 0 if this MutableString is lexicographically greater than the
   *  MutableString argument.
   *
   *    @param   anotherString  is a MutableString.
   *    @return  is the integer equivalent.
   */
  public int compareTo(String anotherString)
  {
    // The String is wrapped so case-sensitive ordering uses the same rules as for MutableString
    // arguments.
    return compareTo(new MutableString(anotherString), true);
  }

  /**
   *  compareToIgnoreCase returns 0 if the argument MutableString equals this
   *  MutableString; a value less than 0 if this MutableString is
   *  lexicographically less than the MutableString argument; and a value greater
   *  than 0 if this MutableString is lexicographically greater than the
   *  MutableString argument ignoring case.
   *
   *    @param   string  is a MutableString.
   *    @return  is the integer equivalent.
   */
  public int compareToIgnoreCase(MutableString string)
  {
    return compareTo(string, false);
  }

  /**
   *  compareToIgnoreCase returns 0 if the argument MutableString equals this
   *  MutableString; a value less than 0 if this MutableString is
   *  lexicographically less than the MutableString argument; and a value greater
   *  than 0 if this MutableString is lexicographically greater than the
   *  MutableString argument ignoring case.
   *
   *    @param   string  is a String.
   *    @return  is the integer equivalent.
   */
  public int compareToIgnoreCase(String string)
  {
    // The String is wrapped so the case-insensitive rules match
    // compareToIgnoreCase(MutableString).
    return compareTo(new MutableString(string), false);
  }

  /**
   *  concat appends to the end of this MutableString the string specified by
   *  the str argument.
   *
   *    @param   str  is a MutableString.
   *    @return  the appended string.
   */
  public MutableString concat(MutableString str)
  {
    // The argument is converted to a String first. This makes concatenating a string with itself
    // double it exactly once.
    return concat(str.toString());
  }

  /**
   *  concat appends to the end of this MutableString the string specified by
   *  the str argument.
   *
   *    @param   str  is a String.
   *    @return  the appended string.
   */
  public MutableString concat(String str)
  {
    // Capacity is reserved for the combined length before adding, so the list grows at most once.
    stringArray.ensureCapacity(stringArray.size() + str.length());
    for (int index = 0; index < str.length(); index++) {
      stringArray.add(new Character(str.charAt(index)));
    }
    return this;
  }

  /**
   *  constructor instatiates a MutableString in the same fashion
   *  as java.lang.String except MutableString is mutable.
   *
   *    @param  bytes   is array of bytes to convert the MutableString from.
   *    @param  offset  is offset into bytes array.
   *    @param  length  is length of characters in bytes array.
   *    @param  enc     is name of character encoding to use.
   *
   *    @throws  UnsupportedEncodingException if character encoding is not
   *               supported.
   */
  private void constructor(byte[] bytes, int offset, int length, String enc)
   throws java.io.UnsupportedEncodingException
  {
    // The list is emptied first so the decoded characters are the only contents, whatever
    // stringArray held before.
    stringArray.clear();
    // A null enc selects the plain byte-to-char cast instead of a charset decode. That is why the
    // callers that pass null treat UnsupportedEncodingException as unreachable.
    if (enc == null) {
      stringArray.ensureCapacity(length);
      for (int index = offset; index < offset + length; index++) {
        // Each byte becomes the char of its unsigned value, the inverse of getBytes(). A byte of
        // 0x41 becomes 'A' (0x0041), and a byte of -23 (0xE9) becomes 0x00E9.
        stringArray.add(new Character((char)(bytes[index] & 0xFF)));
      }
    } else {
      // Decoding can yield a different number of characters than length, because multi-byte
      // encodings collapse several bytes into one char. So no capacity is reserved from length
      // here, and the loop runs over the decoded length instead.
      String encodedString = new String(bytes, offset, length, enc);
      for (int index = 0; index < encodedString.length(); index++) {
        stringArray.add(new Character(encodedString.charAt(index)));
      }
    }
  }

  /**
   *  copyValueOf returns a MutableString that represents the sequence of
   *  characters currently contained in the character array argument. The
   *  contents of the array are copied; subsequent modification of the
   *  character array does not affect the returned string.
   *
   *    @param  data  is array of characters to convert the MutableString from.
   */
  public static MutableString copyValueOf(char[] data)
  {
    // This goes through valueOf so the contents are copied and the range is checked.
    return valueOf(data, 0, data.length);
  }

  /**
   *  copyValueOf returns a MutableString that represents the sequence of
   *  characters currently contained in the character array argument. The
   *  contents of the array are copied; subsequent modification of the
   *  character array does not affect the returned string.
   *
   *    @param  data  is array of characters to convert the MutableString from.
   */
  public static MutableString copyValueOf(char[] data, int offset, int count)
  {
    return MutableString.valueOf(data, offset, count);
  }

  /**
   *  delete removes the characters in a substring of this MutableString.  The
   *  substring begins at the specified start and extends to the character
   *  at index end - 1 or to the end of the sequence if no such character
   *  exists. If start is equal to end, no changes are made.
   *
   *    @param  start  is beginning index, inclusive.
   *    @param  end    is ending index, exclusive.
   */
  public MutableString delete(int start, int end)
    throws StringIndexOutOfBoundsException
  {
    // start must name an existing character, so delete(size, size) throws even though the range is
    // empty. An end beyond the length is allowed and is clamped below. With start equal to end,
    // nothing is removed.
    if ((start < 0) || (start >= stringArray.size()) || (start > end)) {
      throw new StringIndexOutOfBoundsException();
    }
    
    int last = end - 1;
    // The clamp lets callers pass any end up to Integer.MAX_VALUE to mean "to the end".
    if (stringArray.size() - 1 < last) last = stringArray.size() - 1;
    // Characters are removed from the back toward start, so the indices still to be removed do not
    // shift. Deleting 1..3 from "abcde" removes index 2, then index 1, leaving "ade".
    for (int index = last; index >= start; index--) {
      stringArray.remove(index);
    }
    return this;
  }

  /**
   *  deleteCharAt removes the character at the specified index.
   *
   *    @param  index  is the index of character to delete.
   */
  public MutableString deleteCharAt(int index)
    throws StringIndexOutOfBoundsException
  {
    // Only an existing index can be removed. Everything after it shifts left by one.
    if ((index < 0) || (index >= stringArray.size())) {
      throw new StringIndexOutOfBoundsException();
    }
    stringArray.remove(index);
    return this;
  }

  /**
   *  endsWith returns true if the MutableString object ends with suffix
   *
   *    @param  suffix  is a MutableString
   *
   *    @return is true if the MutableString object does end with suffix,
   *              otherwise, false
   */
  public boolean endsWith(MutableString suffix)
  {
    // This prevents a negative start offset when the suffix is longer than this string. Any string
    // ends with an empty suffix.
    if (stringArray.size() < suffix.stringArray.size()) {
      return false;
    }
    
    // The suffix is compared against the last suffix-length characters of this string.
    return regionMatches(stringArray.size() - suffix.stringArray.size(),
                          suffix, 0, suffix.stringArray.size());
  }

  /**
   *  endsWith returns true if the MutableString object ends with suffix
   *
   *    @param  suffix  is a String
   *
   *    @return is true if the MutableString object does end with suffix,
   *              otherwise, false
   */
  public boolean endsWith(String suffix)
  {
    return endsWith(new MutableString(suffix));
  }

  /**
   *  ensureCapacity ensures that the MutableString has at least the
   *  specified capacity.
   *
   *    @param  minimumCapacity  is the minimum desired capacity.
   */
  public void ensureCapacity(int minimumCapacity)
  {
    // This only reserves space. length() is unaffected.
    stringArray.ensureCapacity(minimumCapacity);
  }

  /**
   *  equals compares two MutableString objects.
   *
   *    @param   anotherString  is the string to compare to.
   *    @param   matchCase  is true if match case, false if otherwise.
   *
   *    @return  is true if two string objects are equal, otherwise
   *               false.
   */
  private boolean equals(MutableString anotherString, boolean matchCase)
  {    
    // Different lengths are never equal, so the character loop only runs on equal-sized strings.
    if (anotherString.stringArray.size() != stringArray.size())
      return false;
    
    for (int index = 0; index < stringArray.size(); index++) {
      char leftChar, rightChar;
      if (matchCase) {
        leftChar = ((Character)(stringArray.get(index))).charValue();
        rightChar = ((Character)(anotherString.stringArray.get(index)))
                      .charValue();
      } else {
        leftChar = Character.toLowerCase(
                      ((Character)(stringArray.get(index)))
                      .charValue());
        rightChar = Character.toLowerCase(
                      ((Character)(anotherString.stringArray.get(index)))
                      .charValue());
      }
      
      if (leftChar != rightChar) {
        return false;
      }
    }

    return true;
  }

  /**
   *  equals compares two MutableString objects.
   *
   *    @param   anObject  is the string to compare to.
   *
   *    @return  is true if two string objects are equal, otherwise
   *               false.
   */
  public boolean equals(Object anObject)
  {
    // Only another MutableString can be equal. A String passed as Object returns false, while the
    // equals(String) overload converts it and compares contents.
    if (!(anObject instanceof MutableString)) {
      return false;
    }
    MutableString aString = (MutableString)anObject;
    return equals(aString, true);
  }

  /**
   *  equals compares two MutableString objects.
   *
   *    @param   anObject  is the string to compare to.
   *
   *    @return  is true if two string objects are equal, otherwise
   *               false.
   */
  public boolean equals(String anObject)
  {
    // The String is copied into a MutableString so the shared character comparison can be used.
    return equals(new MutableString(anObject), true);
  }

  /**
   *  equalsIgnoreCase compares two MutableString objects ignoring case.
   *
   *    @param   anotherString  is the string to compare to.
   *
   *    @return  is true if two string objects are equal, otherwise
   *               false.
   */
  public boolean equalsIgnoreCase(MutableString anotherString)
  {
    return equals(anotherString, false);
  }

  /**
   *  equalsIgnoreCase compares two MutableString objects ignoring case.
   *
   *    @param   anotherString  is the string to compare to.
   *
   *    @return  is true if two string objects are equal, otherwise
   *               false.
   */
  public boolean equalsIgnoreCase(String anotherString)
  {
    return equalsIgnoreCase(new MutableString(anotherString));
  }

  /**
   * getBytes converts this MutableString into a sequence of bytes by keeping
   * the low byte of each character, storing the result into a new byte array.
   *
   *    @return  is array of bytes to convert the MutableString into.
   */
  public byte[] getBytes()
  {
    try {
      // A null encoding selects the low-byte path, so no encoding error can occur.
      return getBytes(null);
    } catch (java.io.UnsupportedEncodingException e) {
      // This will never happen because enc is null.
      throw new SoftwareFaultException("statement should not be reached");
    }
  }

  /**
   * getBytes encodes this MutableString into a sequence of bytes using the
   * named charset, storing the result into a new byte array.
   *
   *    @param   enc  is the name of one of the supported character encodings.
   *
   *    @throws  UnsupportedEncodingException if character encoding is not
   *               supported.
   *    @return  is array of bytes to convert the MutableString into.
   */
  public byte[] getBytes(String enc) throws java.io.UnsupportedEncodingException
  {
    byte[] result = new byte[stringArray.size()];
    for (int index = 0; index < stringArray.size(); index++) {
      // Only the low 8 bits of each char survive the cast. 'A' (0x0041) becomes 65, and 0x20AC
      // becomes (byte)0xAC, which is -84. The high byte is dropped with no error.
      result[index] = (byte)(((Character)(stringArray.get(index)))
                             .charValue());
    }
    
    if (enc != null) {
      // When an encoding is named, the characters themselves are encoded with enc.
      String s = toString();
      return s.getBytes(enc);
    }
    
    return result;
  }

  /**
   *  getChars copies characters from the MutableString into the destination
   *  character array.
   *
   *    @param  srcBegin is the start  of the characters to be copied.
   *    @param  srcEnd   is one past the end of the characters to be copied.
   *    @param  dst      is the destination array.
   *    @param  dstBegin is the start offset in the destination array.
   */
  public void getChars(int srcBegin, int srcEnd, char[] dst, int dstBegin)
  {
    // A null destination is rejected before the range check, matching String.getChars.
    if (dst == null) {
      throw new NullPointerException();
    }
    
    // All bounds are validated before copying, so on failure dst is left unmodified. srcBegin
    // equal to srcEnd copies nothing.
    if ((srcBegin < 0) || (srcBegin > srcEnd) ||
        (srcEnd > stringArray.size()) ||
        (dstBegin < 0) || (dstBegin + (srcEnd - srcBegin) > dst.length))
    {
      throw new IndexOutOfBoundsException();
    }
    
    int dstIndex = dstBegin;
    for (int index = srcBegin; index < srcEnd; index++) {
      dst[dstIndex] = ((Character)(stringArray.get(index))).charValue();
      dstIndex++;
    }
  }

  /**
   *  hashCode calculates the sum of the character values in this MutableString,
   *  each weighted by a power of 31, thus creating the hashcode of the string.
   *
   *    @return  is integer value that is the hashcode of this string.
   */
  public int hashCode()
  {
    // This is the String-style polynomial hash, s[0]*31^(n-1) + ... + s[n-1], and int overflow
    // simply wraps. For "ab" it is 97*31 + 98 = 3105. The power is rebuilt from 1 for each
    // character, so the cost grows with the square of the length.
    int result = 0;

    for (int index = 0; index < stringArray.size(); index++) {
      int power = 1;
      // The exponent for position index is n - index - 1, so the last character is multiplied by
      // 31^0 = 1.
      for (int j = 0; j < stringArray.size() - index - 1; j++)
        power *= 31;
      result += ((Character)(stringArray.get(index))).charValue() * power;
    }
    return result;
  }

  /**
   *  indexOf returns the index within this string of the first occurrence of
   *  the specified character.
   *
   *    @param  ch is a integer.
   *    @return  is index of first occurrence of the specified character ch,
   *               or -1 if there is no such occurrence.
   */
  public int indexOf(int ch)
  {
    // The search starts at the first character.
    return indexOf(ch, 0);
  }

  /**
   *  indexOf returns the index within this string of the first occurrence of
   *  the specified character, starting the search at the specified index.
   *
   *    @param  ch is a integer.
   *    @param  fromIndex is the index to start the search, inclusive.
   *    @return  is index of first occurrence of the specified character ch
   *               starting the search at fromIndex, or -1 if there is not such
   *               occurrence.
   */
  public int indexOf(int ch, int fromIndex)
  {
    // A negative fromIndex makes get throw IndexOutOfBoundsException, and a fromIndex past the end
    // returns -1. ch is compared as an int, so a value above 0xFFFF never matches.
    for (int index = fromIndex; index < stringArray.size(); index++) {
      if (((Character)(stringArray.get(index))).charValue() == ch) {
        return index; // Found
      }
    }
    
    return -1;
  }

  /**
   *  indexOf returns the index within this string of the first occurrence of
   *  the specified string.
   *
   *    @param  str is a MutableString.
   *    @return  is index of first occurrence of the specified string str,
   *               or -1 if there is no such occurrence.
   */
  public int indexOf(MutableString str)
  {
    return indexOf(str.toString());
  }

  /**
   *  indexOf returns the index within this string of the first occurrence of
   *  the specified string, starting the search at the specified index.
   *
   *    @param  str is a MutableString.
   *    @param  fromIndex is the index to start the search, inclusive.
   *    @return  is index of first occurrence of the specified string str
   *               starting the search at fromIndex, or -1 if there is not such
   *               occurrence.
   */
  public int indexOf(MutableString str, int fromIndex)
  {
    return indexOf(str.toString(), fromIndex);
  }

  /**
   *  indexOf returns the index within this string of the first occurrence of
   *  the specified string.
   *
   *    @param  str is a String.
   *    @return  is index of first occurrence of the specified string str,
   *               or -1 if there is no such occurrence.
   */
  public int indexOf(String str)
  {
    return indexOf(str, 0, false);
  }

  /**
   *  indexOf returns the index within this string of the first occurrence of
   *  the specified string, starting the search at the specified index.
   *
   *    @param  str is a String.
   *    @param  fromIndex is the index to start the search, inclusive.
   *    @return  is index of first occurrence of the specified string str
   *               starting the search at fromIndex, or -1 if there is not such
   *               occurrence.
   */
  public int indexOf(String str, int fromIndex)
  {
    return indexOf(str, fromIndex, false);
  }

  /**
   *  indexOf returns the index within this string of the first occurrence of
   *  the specified string, starting the search at the specified index.
   *
   *    @param  str is a String.
   *    @param  fromIndex is the index to start the search, inclusive.
   *    @param  last is last occurrence of the String, true or false.
   *    @return  is index of first occurrence of the specified string str
   *               starting the search at fromIndex, or -1 if there is not such
   *               occurrence.
   */
  private int indexOf(String str, int fromIndex, boolean last)
  {
    boolean match;
    int matchIndex = -1;

    // This one routine serves both indexOf and lastIndexOf. With last false it returns at the
    // first match. With last true it keeps scanning and remembers the latest match, so the result
    // is the last start at or after fromIndex. A negative fromIndex makes get throw
    // IndexOutOfBoundsException.
    for (int index = fromIndex; index < stringArray.size(); index++) {
      match = true;
      // A candidate start too close to the end cannot hold str. It is rejected here so the inner
      // loop never reads past the last character.
      if ((index + str.length()) > stringArray.size()) {
        match = false;
      } else {
        // The inner loop checks every character, even after a mismatch has been found. An empty
        // str matches at every index, so indexOf("") returns fromIndex and lastIndexOf("") returns
        // length() - 1. When there are no characters to scan, both return -1.
        for (int j = 0; j < str.length(); j++) {
          if (((Character)(stringArray.get(index + j)))
              .charValue() != str.charAt(j)) match = false;
        }
      }
      if (match) {
	if (!last) {
          return index;  // Turnaround for first index match
	} else {
	  matchIndex = index;
	}
      }
    }
    
    return matchIndex;
  }

  /**
   *  insert inserts the string representation of the char argument into this
   *  string.
   *
   *    @param  offset is the offset.
   *    @param  c is a character.
   *    @return  the MutableString being modified.
   */
  public MutableString insert(int offset, char c)
  {
    // The char is converted to a one-character String so all inserts share insert(int, String).
    String string = (new Character(c)).toString();
    insert(offset, string);
    return this;
  }

  /**
   *  insert inserts the string representation of the char argument into this
   *  string.
   *
   *    @param  offset is the offset.
   *    @param  d is an double.
   *    @return  the MutableString being modified.
   */
  public MutableString insert(int offset, double d)
  {
    String string = Double.toString(d);
    insert(offset, string);
    return this;
  }

  /**
   *  insert inserts the string representation of the char argument into this
   *  string.
   *
   *    @param  offset is the offset.
   *    @param  f is an float.
   *    @return  the MutableString being modified.
   */
  public MutableString insert(int offset, float f)
  {
    String string = Float.toString(f);
    insert(offset, string);
    return this;
  }

  /**
   *  insert inserts the string representation of the char argument into this
   *  string.
   *
   *    @param  offset is the offset.
   *    @param  i is an integer.
   *    @return  the MutableString being modified.
   */
  public MutableString insert(int offset, int i)
  {
    String string = Integer.toString(i);
    insert(offset, string);
    return this;
  }

  /**
   *  insert inserts the string representation of the char argument into this
   *  string.
   *
   *    @param  offset is the offset.
   *    @param  l is an long.
   *    @return  the MutableString being modified.
   */
  public MutableString insert(int offset, long l)
  {
    String string = Long.toString(l);
    insert(offset, string);
    return this;
  }

  /**
   *  insert inserts the string representation of the char argument into this
   *  string.
   *
   *    @param  offset is the offset.
   *    @param  string is an MutableString.
   *    @return  the MutableString being modified.
   */
  public MutableString insert(int offset, MutableString string)
  {
    // A snapshot String is taken first, so inserting a string into itself copies the original
    // contents once.
    return insert(offset, string.toString());
  }

  /**
   *  insert inserts the string representation of the char argument into this
   *  string.
   *
   *    @param  offset is the offset.
   *    @param  obj is an Object.
   *    @return  the MutableString being modified.
   */
  public MutableString insert(int offset, Object obj)
  {
    // obj must not be null. The toString() call throws NullPointerException.
    insert(offset, obj.toString());
    return this;
  }

  /**
   *  insert inserts the string representation of the char argument into this
   *  string.
   *
   *    @param  offset is the offset.
   *    @param  string is an String.
   *    @return  the MutableString being modified.
   */
  public MutableString insert(int offset, String string)
  {
    try {
      for (int index = 0; index < string.length(); index++) {
        // Each character goes in at offset + index so the inserted text keeps its order. An offset
        // below 0 or above length() fails on the first add, before anything is inserted, and
        // surfaces as a StringIndexOutOfBoundsException.
        stringArray.add(offset + index, new Character(string.charAt(index)));
      }
      return this;
    } catch (IndexOutOfBoundsException e) {
      // List index errors are rethrown as StringIndexOutOfBoundsException, to match the exception
      // type the other index checks in this class raise.
      throw new StringIndexOutOfBoundsException();
    }
  }

  /**
   *  insert inserts the string representation of the char argument into this
   *  string.
   *
   *    @param  offset is the offset.
   *    @param  b is an boolean.
   *    @return  the MutableString being modified.
   */
  public MutableString insert(int offset, boolean b)
  {
    if (b) {
      this.insert(offset, "true");
    } else {
      this.insert(offset, "false");
    }
    return this;
  }

  /**
   *  insert inserts the string representation of the char argument into this
   *  string.
   *
   *    @param  offset is the offset.
   *    @param  str is an character array.
   *    @return  the MutableString being modified.
   */
  public MutableString insert(int offset, char[] str)
  {
    // The array is copied into a String, so later changes to str do not affect this string.
    this.insert(offset, new String(str));
    return this;
  }

  /**
   *  insert inserts the string representation of the char argument into this
   *  string.
   *
   *    @param  index   is the index.
   *    @param  str     is an character array.
   *    @param  offset  is the offset into charater array.
   *    @param  len     is the length of string elements to add.
   *    @return  the MutableString being modified.
   */
  public MutableString insert(int index, char[] str, int offset, int len)
  {
    // A negative len fails here with NegativeArraySizeException.
    char [] destination = new char[len];
    // System.arraycopy throws IndexOutOfBoundsException for a negative offset or len, or a range
    // past the end of str. This happens before this MutableString is touched.
    System.arraycopy(str, offset, destination, 0, len);
    insert(index, new String(destination));
    return this;
  }

  /**
   *  lastIndexOf returns the index within this string of the last occurrence
   *  of the specified character.
   *
   * @param  ch is a integer.
   *
   * @return  is index of the specified character ch contained by this string,
   *          or -1 if ch does not occur.
   */
  public int lastIndexOf(int ch)
  {
    // Passing 0 as fromIndex makes the forward scan cover every character.
    return lastIndexOf(ch, 0);
  }

  /**
   *  lastIndexOf returns the index within this string of the last occurrence
   *  of the specified character, starting the search at the specified index.
   *
   * @param  ch is a integer.
   * @param  fromIndex is the index to start the search, inclusive.
   * @return  the index of the last occurrence of the specified character ch
   *          starting the search at fromIndex.
   */
  public int lastIndexOf(int ch, int fromIndex)
  {
    int result = -1;
    // The scan runs forward from fromIndex to the end and keeps the latest hit. That is why
    // lastIndexOf(ch) passes 0 to search the whole string.
    for (int index = fromIndex; index < stringArray.size(); index++) {
      if (((Character)(stringArray.get(index))).charValue() == ch) {
        result = index;
      }
    }
    
    return result;
  }

  /**
   *  lastIndexOf returns the index within this string of the last occurrence
   *  of the specified MutableString.
   *
   * @param  str is a MutableString.
   *
   * @return  is index of the specified string str contained by this string,
   *            or -1 if str does not occur.
   */
  public int lastIndexOf(MutableString str)
  {
    return lastIndexOf(str.toString());
  }

  /**
   *  lastIndexOf returns the index within this string of the last occurrence
   *  of the specified MutableString, starting the search at the specified
   *  index.
   *
   * @param  str is a MutableString.
   * @param  fromIndex is the index to start the search, inclusive.
   * @return  is the index of the last occurrence of the specified string str
   *            starting the search at fromIndex.
   */
  public int lastIndexOf(MutableString str, int fromIndex)
  {
    return lastIndexOf(str.toString(), fromIndex);
  }

  /**
   *  lastIndexOf returns the index within this string of the last occurrence
   *  of the specified String.
   *
   * @param  str is a String.
   *
   * @return  is index of the specified string str contained by this string,
   *            or -1 if str does not occur.
   */
  public int lastIndexOf(String str)
  {
    // A start of 0 with last set to true covers the whole string.
    return indexOf(str, 0, true);
  }

  /**
   *  lastIndexOf returns the index within this string of the last occurrence
   *  of the specified String, starting the search at the specified index.
   *
   * @param  str is a String.
   * @param  fromIndex is the index to start the search, inclusive.
   * @return  is the index of the last occurrence of the specified string str
   *            starting the search at fromIndex.
   */
  public int lastIndexOf(String str, int fromIndex)
  {
    return indexOf(str, fromIndex, true);
  }

  /**
   *  length returns the length of the MutableString.
   *
   * @return  the length of the MutableString.
   */
  public int length()
  {
    return stringArray.size();
  }

  /**
   *  regionMatches tests if two MutableString regions are equal.
   *
   * @param  toffset is the starting offset of the MutableString.
   * @param  other is the MutableString to compare.
   * @param  ooffset is the starting offset of the specified MutalbeString.
   * @param  len is the number of characters to compare.
   * @return  true if the specified subregion of this string exactly matches the
   *          specified subregion of the string argument; false otherwise.
   */
  public boolean regionMatches(int toffset, MutableString other, int ooffset,
                               int len)
  {
    return regionMatches(false, toffset, other, ooffset, len);
  }

  /**
   *  regionMatches tests if two MutableString regions are equal.
   *
   * @param  toffset is the starting offset of the MutableString.
   * @param  other is the String to compare.
   * @param  ooffset is the starting offset of the specified String.
   * @param  len is the number of characters to compare.
   * @return  true if the specified subregion of this string exactly matches the
   *          specified subregion of the string argument; false otherwise.
   */
  public boolean regionMatches(int toffset, String other, int ooffset,
                               int len)
  {
    return regionMatches(toffset, new MutableString(other), ooffset, len);
  }

  /**
   *  regionMatches tests if two MutableString regions are equal with or without
   *  regards to case.
   *
   * @param  ignoreCase is to match case or ignore case.
   * @param  toffset is the starting offset of the MutableString.
   * @param  other is the MutableString to compare.
   * @param  ooffset is the starting offset of the specified MutalbeString.
   * @param  len is the number of characters to compare.
   * @return  true if the specified subregion of this string exactly matches the
   *          specified subregion of the string argument; false otherwise.
   */
  public boolean regionMatches(boolean ignoreCase, int toffset,
                               MutableString other, int ooffset, int len)
  {
    // A region running past either end makes the match false instead of throwing.
    if ((toffset + len > stringArray.size()) || 
        (ooffset + len > other.stringArray.size())) return false;
    
    for (int count = 0; count < len; count++) {
      char leftChar, rightChar;
      // With case ignored, both sides go through Character.toLowerCase, the same rule
      // equalsIgnoreCase and compareToIgnoreCase use.
      if (!ignoreCase) {
        leftChar = ((Character)(stringArray.get(toffset + count)))
                    .charValue();
        rightChar = ((Character)(other.stringArray.get(ooffset + count)))
                      .charValue();
      } else {
        leftChar = Character.toLowerCase(
                      ((Character)(stringArray.get(toffset + count)))
                      .charValue());
        rightChar = Character.toLowerCase(
                      ((Character)(other.stringArray.get(ooffset + count)))
                      .charValue());
      }
      
      if (leftChar != rightChar) {
        return false;
      }
    }
    
    return true;
  }

  /**
   *  regionMatches tests if two MutableString regions are equal with or without
   *  regards to case.
   *
   * @param  ignoreCase is to match case or ignore case.
   * @param  toffset is the starting offset of the MutableString.
   * @param  other is the String to compare.
   * @param  ooffset is the starting offset of the specified String.
   * @param  len is the number of characters to compare.
   * @return  true if the specified subregion of this string exactly matches the
   *          specified subregion of the string argument; false otherwise.
   */
  public boolean regionMatches(boolean ignoreCase, int toffset, String other,
                               int ooffset, int len)
  {
    return regionMatches(ignoreCase, toffset, new MutableString(other), 
                         ooffset, len);
  }

  /**
   *  replace replaces all occurrences of the specified oldChar with the
   *  specified newChar.
   *
   * @param  oldChar is the character to be replaced.
   * @param  newChar is the character to replace with.
   * @return  the MutableString.
   */
  public MutableString replace(char oldChar, char newChar)
  {
    // Every occurrence is replaced in place. The length is unchanged and the same object is
    // returned.
    for (int index = 0; index < stringArray.size(); index++) {
      if (((Character)(stringArray.get(index))).charValue() == oldChar) {
        stringArray.set(index, new Character(newChar));
      }
    }
    return this;
  }

  /**
   *  replace replaces the characters from start up to end with the leading
   *  characters of str.
   *
   * @param  start is the start of the replacement sequence of characters.
   * @param  end is the end of the replacement sequence of characters.
   * @param  str is the sequence of characters to replace.
   * @return  the MutableString.
   */
  public MutableString replace(int start, int end, MutableString str)
  {
    return replace(start, end, str.toString());
  }

  /**
   *  replace replaces the characters from start up to end with the leading
   *  characters of str.
   *
   * @param  start is the start of the replacement sequence of characters.
   * @param  end is the end of the replacement sequence of characters.
   * @param  str is the sequence of characters to replace.
   * @return  the MutableString.
   */
  public MutableString replace(int start, int end, String str)
  {
    // The same start rule as delete applies: start must be an existing index, and end is clamped
    // to the length.
    if ((start < 0) || (start >= stringArray.size()) || (start > end)) {
      throw new StringIndexOutOfBoundsException();
    }

    int last = end - 1;
    if (last >= stringArray.size()) last = stringArray.size() - 1;
    // charsToReplace is the count actually removed. For "abcd" with start 1 and end 10, last is
    // clamped to 3, so 3 characters go.
    int charsToReplace = last - start + 1;
    delete(start, last + 1);
    // At most the first charsToReplace characters of str are inserted. On "abcd",
    // replace(1, 3, "xyz") removes "bc" and inserts "xy", giving "axyd"; replace(1, 3, "x")
    // inserts all of a shorter str, giving "axd".
    insert(start, str.substring(0, Math.min(charsToReplace, str.length())));
    
    return this;
  }

  /**
   *  reverse causes this character sequence to be replaced by the reverse of
   *  the sequence.
   *
   * @return  the MutableString.
   */
  public MutableString reverse()
  {
    // Only the first half is walked, and each pass swaps a pair. For odd lengths the middle
    // character stays in place: "abc" becomes "cba", and 'b' is never touched.
    for (int index = 0; index < stringArray.size()/2; index++) {
      Object temporaryObject;

      // The element is saved first because the next set overwrites it.
      temporaryObject = stringArray.get(index);
      stringArray.set(index, stringArray.get(stringArray.size() - index - 1));
      stringArray.set(stringArray.size() - index - 1, temporaryObject);
    }

    return this;
  }

  /**
   *  setCharAt replaces character at index with a new character
   *
   * @param  index is the index of the character to replace.
   * @param  ch is the new character value.
   */
  public void setCharAt(int index, char ch)
  {
    // Only an existing index can be overwritten. setLength is the way to grow the string.
    if ((index < 0) || (index >= stringArray.size())) {
      throw new IndexOutOfBoundsException();
    }
    stringArray.set(index, new Character(ch));
  }

  /**
   *  setLength sets the length of the character sequence
   *
   * @param  newLength is the length of character sequence.
   */
  public void setLength(int newLength)
  {
    // Growing pads with '\0' characters, which count toward length() and are kept by toString().
    // Shrinking removes from the end.
    if (newLength < 0) {
      throw new IndexOutOfBoundsException();
    } else if (newLength >= stringArray.size()) {
      // Pad the string with null characters up to the needed length.
      int padding = newLength - stringArray.size();
      for (int index = 0; index < padding; index++) {
        stringArray.add(new Character('\0'));
      }
    } else {
      // Truncate the string to the new length.
      for (int index = stringArray.size() - 1; index >= newLength; index--) {
        stringArray.remove(index);
      }
    }
  }

  /**
   *  startsWith returns true if the MutableString object starts with prefix
   *
   *    @param  prefix  is a MutableString
   *
   *    @return is true if the MutableString object does start with prefix,
   *              otherwise, false
   */
  public boolean startsWith(MutableString prefix)
  {
    return startsWith(prefix, 0);
  }

  /**
   *  startsWith returns true if the MutableString starts with prefix
   *
   *    @param  prefix   is a MutableString.
   *    @param  toffset  is offset to begin search.
   *
   *    @return is true if the MutableString object does start with prefix,
   *              otherwise, false
   */
  public boolean startsWith(MutableString prefix, int toffset)
  {
    // This length check only compares the total sizes. A non-zero toffset that would run past the
    // end is rejected by regionMatches instead.
    if (stringArray.size() < prefix.stringArray.size()) {
      return false;
    }
    
    return regionMatches(toffset, prefix, 0, prefix.stringArray.size());
  }

  /**
   *  startsWith returns true if the MutableString object starts with prefix
   *
   *    @param  prefix  is a String
   *
   *    @return is true if the MutableString object does start with prefix,
   *              otherwise, false
   */
  public boolean startsWith(String prefix)
  {
    return startsWith(new MutableString(prefix));
  }

  /**
   *  startsWith returns true if the MutableString starts with prefix
   *
   *    @param  prefix   is a String.
   *    @param  toffset  is offset to begin search.
   *
   *    @return is true if the MutableString object does start with prefix,
   *              otherwise, false
   */
  public boolean startsWith(String prefix, int toffset) 
  {
    return startsWith(new MutableString(prefix), toffset);
  }

  /**
   *  substring returns a new MutableString that contains a subsequence of
   *  characters currently contained in this MutableString.
   *
   *    @param  beginIndex is the beginning index, inclusive.
   *    @return the specified subsequence.
   */
  public MutableString substring(int beginIndex)
  {
    // Passing the current length makes the end exclusive bound cover every remaining character.
    return substring(beginIndex, stringArray.size());
  }

  /**
   *  returns a new MutableString that contains a subsequence of characters
   *  currently contained in this MutableString.
   *
   *    @param  beginIndex is the beginning index, inclusive.
   *    @param  endIndex is the ending index, exclusive.
   *    @return the specified subsequence.
   */
  public MutableString substring(int beginIndex, int endIndex)
  {
    // The local array deliberately shares its name with the field. The field must be reached as
    // this.stringArray on the next line.
    char[] stringArray = new char[endIndex - beginIndex];
    // No bounds check is done here. A bad range throws NegativeArraySizeException or
    // IndexOutOfBoundsException from the list or the array.
    for (int index = beginIndex, j = 0; index < endIndex; index++, j++) {
      stringArray[j] = ((Character)((this.stringArray.get(index)))).charValue();
    }
    return new MutableString(stringArray);
  }

  /**
   *  toCharArray returns a character array representing the MutableString.
   *
   *    @return  character array.
   */
  public char[] toCharArray()
  {
    // toArray takes a snapshot, so the returned char array is independent of later changes.
    Object[] characters = stringArray.toArray();
    char [] chars = new char[characters.length];
    for (int index = 0; index < chars.length; index++) {
      chars[index] = ((Character)characters[index]).charValue();
    }
    return chars;
  }

  /**
   *  toLowerCase converts all of the characters in the MutableString to
   *  lower case using the rules of the default locale.
   *
   *    @return  the MutableString.
   */
  public MutableString toLowerCase()
  {
    return toLowerCase(null);
  }

  /**
   *  toLowerCase converts all of the characters in the MutableString to
   *  lower case.
   *
   *    @param  locale is a java.util.Locale class.
   *    @return  the MutableString.
   */
  public MutableString toLowerCase(java.util.Locale locale)
  {
    // With no locale, each char is mapped on its own by Character.toLowerCase. The length can
    // never change.
    if (locale == null) {
      for (int index = 0; index < stringArray.size(); index++) {
        char ch = ((Character)(stringArray.get(index))).charValue();
        Character character = new Character(Character.toLowerCase(ch));
        stringArray.set(index, character);
      }
      return this;
    } 
    
    // Used locale instead.
    String s = new String(toString());
    s = s.toLowerCase(locale);
    Debugger.assertTrue(s.length() == length());
    for (int index = 0; index < stringArray.size(); index++) {
      Character character = new Character(s.charAt(index));
      stringArray.set(index, character);
    }
    return this;
  }

  /**
   *  toString returns a String representing the MutableString.
   *
   *    @return  string.
   */
  public String toString()
  {
    // A fresh String is built from a snapshot array, so later mutation of this object does not
    // change it.
    return new String(toCharArray());
  }

  /**
   *  toUpperCase converts all of the characters in the MutableString to
   *  upper case using the rules of the default locale.
   *
   *    @return  the MutableString.
   */
  public MutableString toUpperCase()
  {
    return toUpperCase(null);
  }

  /**
   *  toUpperCase converts all of the characters in the MutableString to
   *  upper case.
   *
   *    @param  locale is a java.util.Locale class.
   *    @return  the MutableString.
   */
  public MutableString toUpperCase(java.util.Locale locale)
  {
    // With no locale, each char is mapped on its own by Character.toUpperCase. The length never
    // changes.
    if (locale == null) {
      for (int index = 0; index < stringArray.size(); index++) {
        char ch = ((Character)(stringArray.get(index))).charValue();
        Character character = new Character(Character.toUpperCase(ch));
        stringArray.set(index, character);
      }
      return this;
    } 
    
    // Used locale instead.
    String s = new String(toString());
    s = s.toUpperCase(locale);
    Debugger.assertTrue(s.length() == length());
    for (int index = 0; index < stringArray.size(); index++) {
      Character character = new Character(s.charAt(index));
      stringArray.set(index, character);
    }
    return this;
  }

  /**
   *  trim removes leading and trailing white space, tabs, and return
   *  characters from the MutableString.  Leading and trailing is the
   *  lower unicode characters which less than or eaqual to 0x20.
   *
   *    @return the MutableString.
   */
  public MutableString trim()
  {
    boolean removedChar;

    do {
      removedChar = false;
      // Every character at or below ' ' (0x20) counts as blank, including control characters and
      // '\0' padding from setLength. Leading blanks are removed one at a time from index 0.
      if ((stringArray.size() > 0) &&
          (((Character)(stringArray.get(0))).charValue() <= ' ')) {
        stringArray.remove(0);
        removedChar = true;
      }
    } while (removedChar);

    removedChar = true;
    while (removedChar) {
      removedChar = false;
      // An all-blank string was already emptied by the first loop, and this check stops the tail
      // loop from reading index -1.
      if (stringArray.size() <= 0) {
        break;
      } else if (((Character)(stringArray.get(stringArray.size() - 1)))
                 .charValue() <= ' ') {
        stringArray.remove(stringArray.size() - 1);
        removedChar = true;
      }
    }

    return this;
  }

  /**
   *  valueOf returns a MutableString containing the character argument.
   *
   *    @param   c  is a character.
   *    @return  the MutableString representation of the char argument.
   */
  public static MutableString valueOf(char c)
  {
    // This builds a one-character string.
    return new MutableString((new Character(c)).toString());
  }

  /**
   *  valueOf returns a MutableString containing the string representation
   *  of the double argument.
   *
   *    @param  d is a double
   *    @return the MutableString representation of the Double argument.
   */
  public static MutableString valueOf(double d)
  {
    return new MutableString(Double.toString(d));
  }

  /**
   *  valueOf returns a MutableString containing the string representation
   *  of the float argument.
   *
   *    @param  f is a float
   *    @return the MutableString representation of the Float argument.
   */
  public static MutableString valueOf(float f)
  {
    return new MutableString(Float.toString(f));
  }

  /**
   *  valueOf returns a MutableString containing the string representation
   *  of the int argument.
   *
   *    @param  i is a int
   *    @return the MutableString representation of the Int argument.
   */
  public static MutableString valueOf(int i)
  {
    return new MutableString(Integer.toString(i));
  }

  /**
   *  valueOf returns a MutableString containing the string representation
   *  of the long argument.
   *
   *    @param  l is a long
   *    @return the MutableString representation of the Long argument.
   */
  public static MutableString valueOf(long l)
  {
    return new MutableString(Long.toString(l));
  }

  /**
   *  valueOf returns a MutableString containing the string representation
   *  of the Object argument.
   *
   *    @param  obj is a Object
   *    @return the MutableString representation of the Object argument.
   */
  public static MutableString valueOf(Object obj)
  {
    if (obj == null) {
      // A null argument yields the four-character text "null" instead of throwing.
      return new MutableString("null");
    } else {
      return new MutableString(obj.toString());
    }
  }

  /**
   *  valueOf returns a MutableString containing the string representation
   *  of the boolean argument.
   *
   *    @param  b is a boolean
   *    @return the MutableString representation of the boolean argument.
   */
  public static MutableString valueOf(boolean b)
  {
    if (b) {
      return new MutableString("true");
    } else {
      return new MutableString("false");
    }
  }

  /**
   *  valueOf returns a MutableString containing the string representation
   *  of the char array argument.
   *
   *    @param  data is a char array
   *    @return the MutableString representation of the char array argument.
   */
  public static MutableString valueOf(char[] data)
  {
    // The constructor copies the characters of data into Character objects.
    return new MutableString(data);
  }

  /**
   *  valueOf returns a MutableString containing the string representation
   *  of a part of the char array argument.
   *
   *    @param  data is a char array
   *    @param  offset is the offset into data char array.
   *    @param  count is the length of string.
   *
   *    @return the MutableString representation of the char array argument.
   */
  public static MutableString valueOf(char[] data, int offset, int count)
  {
    // The range is checked before copying. A count of 0 with any offset from 0 to data.length
    // gives an empty string.
    if ((offset < 0) || (count < 0) || (offset + count > data.length)) {
      throw new IndexOutOfBoundsException();
    }
    
    // The characters are copied out, so later changes to data do not affect the result.
    char[] destination = new char[count];
    System.arraycopy(data, offset, destination, 0, count);
    return new MutableString(destination);
  }

}
