/*
 * Checks and describes license activation codes made of dash-separated groups. The second
 * characters of the first three groups are read as a base-32 lock value that selects an expiry,
 * unlimited or support period. The first characters are read as a day offset from baseDate.
 * buildKey XORs the company name with these six characters, hashes the reversed hex with MD5 and
 * condenses the hash to nine characters. validate requires a weighted checksum of the last three
 * of them to agree, then compares the computed expiry with a given date.
 */
package com.fenrozo.util.license;

import com.fenrozo.util.DateUtils;

import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

public class LicenseKey {
	private static String ALPHABET = "0123456789ABCDEFGHJKLMNPQRSTUVWXYZ";
	
	/**
	 * Repeats padder once per missing character, so a padder longer than one character overshoots
	 * length; null counts as empty. Example: lpad("A", "0", 3) gives "00A".
	 */
	public String lpad (String tselstr, String padder, int length) {
		if (tselstr == null) tselstr = new String();
		if (tselstr.length() >= length) return tselstr;
		StringBuffer tmpbuff = new StringBuffer();
		int toadd = length - tselstr.length();
		
		for (int i=0; i<toadd; i++) tmpbuff.append(padder);
		tmpbuff.append(tselstr);
		return tmpbuff.toString();
	}

	private Date baseDate = DateUtils.getDate(2004,1,1);
		
	protected Date getBaseDate() {
		return baseDate;
		} 

    /**
     * Produces ALPHABET digits least significant first and reverses them at the end; zero gives
     * "0". Example: 255 in radix 16 yields F, F, reversed "FF".
     */
    protected String toBaseString(long value, int radix) {
    	StringBuilder buf = new StringBuilder();
    	long val = value;
    	if (val == 0) return "0";
    	
    	while (val != 0) {
    		long left = val % radix;
    		val = Math.abs(val/radix);

    		buf.append(ALPHABET.substring((int)left, (int)(left+1)), 0, 1);
    	}
    	buf.reverse();
    	return buf.toString();
    }

    /**
     * Example: toPaddedHex(255, 6) gives "0000FF"; longer results are not cut.
     */
    protected String toPaddedHex(long value, int length) {
    	return lpad(toBaseString(value, 16), "0", length);
    }

    /**
     * Reads right to left, adding each character's ALPHABET index times a growing power of base;
     * null and empty give 0. Example: "1A" in base 16 is 10*1 + 1*16 = 26.
     */
    protected long parseBase(String valStr, int base) {
    	String strVal = (valStr == null ? "" : valStr);
        if (strVal.length() == 0) return 0L;
    	// Upper-casing lets the lowercase hex from condense be parsed.
    	strVal = strVal.toUpperCase();
    	long val = 0L;
    	long mult = 1L;
    	for (int i = strVal.length()-1; i >= 0; i--) {
    		val = val + (ALPHABET.indexOf(strVal.charAt(i)) * mult);
    		mult = mult * base;
    	}
    	return val;
    }
	
    protected long parseHex(String valStr) {
    	return parseBase(valStr, 16);
    }
    /**
     * XORs the low 8 bits of each data character with key characters taken in a cycle, writing
     * each result as unpadded hex, so output length varies. Example: 'A' (0x41) with 'a' (0x61)
     * gives "20", while equal characters give "0".
     */
    protected String encodeXor(String key, String data) {
    	if (data == null || data.length() == 0) return data;
    	String key2 = key;
    	if (key2.length() == 0) key2 = "gogo";
    	
    	BitChar[] dataArray = BitChar.fromString(data);
    	
        BitChar[] keyArray = BitChar.fromString(key2);
        
        StringBuilder buff = new StringBuilder();
        int[] result = BitChar.xorCodes(dataArray, keyArray);
        for (int i=0; i<result.length; i++) buff.append(toBaseString(result[i], 16));
        
        return buff.toString();
    	}

    /**
     * The first parameter is the XORed data and the second the cycling key; the hex result is then
     * reversed.
     */
    protected String reversedXor(String data, String key) {
       	String str1 = encodeXor(key, data);
       	String str2 = new StringBuilder(str1).reverse().toString();
		return str2;
    }
    
    /**
     * Takes one character from each three-character block of the first 27: the middle one, else
     * the first, else the third, whichever is first not '0'. An all-zero block gives its index.
     * Example: "a0b" gives 'a', "000" as block 4 gives '4'.
     */
    protected String condense(String tohash) {
    	StringBuilder buff = new StringBuilder();
    	int pos = 0;

    	for (int i=0; i<9; i++) {
    		String triple = tohash.substring(pos, (pos+3));
    		if (triple.charAt(1) != '0') {
    			buff.append(triple.charAt(1));
    		} else if (triple.charAt(0) != '0') {
    			buff.append(triple.charAt(0));
    		} else if (triple.charAt(2) != '0') {
    			buff.append(triple.charAt(2));
    		} else {
    			buff.append(i);
    		}

    		pos += 3;
    	}
    	return buff.toString();
    }
    
    protected String removeSpaces(String str) {
    	return str.replace(" ", "");
    }
    
    /**
     * Drops the group's first two characters, reads the rest as base 32 and writes at least six
     * hex digits; the second and third variants differ only in group index.
     */
    protected String encodeFirstGroup(String code) {
    	String fixed = removeSpaces(code);
    	String[] tokens = fixed.split("-");
    	long temp = parseBase(tokens[0].substring(2, tokens[0].length()), 32);
    	return toPaddedHex(temp, 6);
     }
    
    protected String  encodeSecondGroup(String code) {
    	String fixed = removeSpaces(code);
    	String[] tokens = fixed.split("-");
    	long temp = parseBase(tokens[1].substring(2, tokens[1].length()), 32);
    	return toPaddedHex(temp, 6);
    } 
    
    protected String encodeThirdGroup(String code) {
    	String fixed = removeSpaces(code);
    	String[] tokens = fixed.split("-");
    	long temp = parseBase(tokens[2].substring(2, tokens[2].length()), 32);
    	return toPaddedHex(temp, 6);
    } 
   
    /**
     * Needs at least three groups of two or more characters, otherwise indexing or substring
     * throws.
     */
    protected String middleChars(String code) {
    	String fixed = removeSpaces(code);
    	String[] tokens = fixed.split("-");
    	String output = new StringBuilder(tokens[0].substring(1, 2))
    			.append(tokens[1].substring(1, 2))
    			.append(tokens[2].substring(1, 2))
    			.toString();
    	return output;
    }
    
    protected String firstChars(String code) {
    	String fixed = removeSpaces(code);
    	String[] tokens = fixed.split("-");
    	String output = new StringBuilder(tokens[0].substring(0, 1))
    			.append(tokens[1].substring(0, 1))
    			.append(tokens[2].substring(0, 1))
    			.toString();
    	return output;
    }

	/**
	 * Weights hash characters 0 to 2 by multipliers and writes the sum as at least two hex digits;
	 * checksumSecond and checksumThird use characters 3 to 5 and 6 to 8. Example with {3, 1, 1}
	 * and "fff": 45 + 15 + 15 = 75, "4B".
	 */
	protected String checksumFirst(String hshstring, int[] multipliers)	{
	    long result1 = parseHex(hshstring.substring(0, 1)) * multipliers[0];
	    long result2 = parseHex(hshstring.substring(1, 2)) * multipliers[1];
	    long result3 = parseHex(hshstring.substring(2, 3)) * multipliers[2];

	    String result = toPaddedHex((result1+result2+result3), 2);
		return result;
	}

    protected String checksumSecond(String hshstring, int[] multipliers) {
        long result1 = parseHex(hshstring.substring(3,4)) * multipliers[0];
        long result2 = parseHex(hshstring.substring(4,5)) * multipliers[1];
        long result3 = parseHex(hshstring.substring(5,6)) * multipliers[2];

        String result = toPaddedHex(result1+result2+result3, 2);
        return result;
		}

    protected String checksumThird(String hashstring, int[] multipliers) {
        long result1 = parseHex(hashstring.substring(6, 7)) * multipliers[0];
        long result2 = parseHex(hashstring.substring(7,8)) * multipliers[1];
        long result3 = parseHex(hashstring.substring(8,9)) * multipliers[2];
    
        String result = toPaddedHex(result1+result2+result3, 2);
	    return result;
		}

    /**
     * Lock is info in base 32 less 1024; date is a base-32 day count after baseDate. Locks 0 to 59
     * and 61 to 120 add lock+1 months for an end date, 60 means unlimited, others give "n/a".
     * Example: "11U" is 1024 + 32 + 28, lock 60.
     */
    protected String describeLicense(String info, String date) {
        long lockChar = parseBase(info,32);
        lockChar -= 1024L;
        long back = parseBase(date, 32);
        Date base = DateUtils.add(baseDate, null, Calendar.DAY_OF_MONTH, (int)back); 

        String result;
        if (lockChar >= 0 && lockChar <= 59 ) {
        	Date mainDate = DateUtils.add(base, null, Calendar.MONTH, new Long(lockChar+1).intValue()); 
        	// Formatted in the default locale's medium date style.
        	result = new StringBuilder(productPrefix)
               			.append(" valid till ")
               			.append(DateFormat.getDateInstance(DateFormat.MEDIUM).format(mainDate))
               			.toString();
        } else if (lockChar == 60) {
            // unlimited
            result = new StringBuilder(productPrefix)
                .append(" unlimited")
                .toString();
        } else if (lockChar >= 61 && lockChar <= 120) {
            // support
        	Date mainDate = DateUtils.add(base, null, Calendar.MONTH, new Long(lockChar+1).intValue()); 
            result =  new StringBuilder(productPrefix)
                .append(" + support till ")
                .append(DateFormat.getDateInstance(DateFormat.MEDIUM).format(mainDate))
                .toString();
        } else {
            result = "n/a";
        }

        return result;
	}
    
    /**
     * Like buildKey, but the XOR key is the given site characters followed by the whole activation
     * code.
     */
    protected String buildKeyWith(String company, String siteCharacters, String activationCode) throws NoSuchAlgorithmException {
    	StringBuilder buff = new StringBuilder();
    	buff.append(siteCharacters)
    		.append(activationCode);
    	String encodedString = reversedXor(company, buff.toString());
    	encodedString = encodedString.toLowerCase();
    	
    	String hshString = Md5Hasher.hash(encodedString);
    	String tstKey = condense(hshString);
    	
        return tstKey;
    }

    /**
     * Key characters are the three second characters then the three first characters; the result
     * is always nine characters.
     */
    protected String buildKey(String company, String activationCode)throws NoSuchAlgorithmException {
    	StringBuilder buff = new StringBuilder();
    	buff.append(middleChars(activationCode))
    		.append(firstChars(activationCode));
    	String encodedString = reversedXor(company, buff.toString());
    	encodedString = encodedString.toLowerCase();
    	
    	String hshString = Md5Hasher.hash(encodedString);
    	String tstKey = condense(hshString);
    	
        return tstKey;
    }
    
    protected String weightedHex(int[] multipliers, int d1, int d2, int d3) {
    	return toBaseString(d1 * multipliers[0] + d2 * multipliers[1] + d3 * multipliers[2], 16);
    }
    
    /**
     * Only codes that pass the checksum with lock 0 to 59 get a date check; other passing codes
     * return true. Any exception, such as a malformed code or null expected, gives false.
     */
    protected boolean validate(String company, String activationCode, Date expected) {
    	// build the key from input
        int[] multipliers = { 3, 1, 1 };
    	try {
    		// build main key
    		String bldString = buildKey(company, activationCode);
    		// fetch key check
    		String keycheck = checksumThird(bldString, multipliers);
    		// build weighted value 
    		String tpstr = bldString.substring(6, 9);
    		// condense only emits hex characters or digits, so these parses succeed.
    		int ds1 = Integer.parseInt(tpstr.substring(0, 1), 16);
    		int ds2 = Integer.parseInt(tpstr.substring(1, 2), 16); 
    		int ds3 = Integer.parseInt(tpstr.substring(2, 3), 16);
    		String actvString = weightedHex(multipliers, ds1, ds2, ds3);
    		// compare weight key with check key
    		boolean chvalidate = actvString.equals(keycheck);
    		
    		// timeline validation
    		String firstChars = firstChars(activationCode);
    		String middleChars = middleChars(activationCode);
    		long lockChar = parseBase(middleChars, 32);
    		lockChar -= 1024L;
    		if (!chvalidate || lockChar < 0 || lockChar > 59) return chvalidate;  // means that this is non-timeline serial
    		
    		long back = parseBase(firstChars, 32);
    		// The base-32 round trip returns the same day count for non-negative values.
    		Date base = DateUtils.add(baseDate, null, Calendar.DAY_OF_MONTH, new Long(parseBase(toBaseString(back, 32), 32)).intValue());
    		Date mainDate = DateUtils.add(base, null, Calendar.MONTH, new Long(lockChar+1).intValue()); 
    		// valid while the expiry date is not before the given date
    		boolean mainDateValidation = !mainDate.before(expected);
    		return mainDateValidation; 
    		
    	} catch (Throwable tr) {
    		tr.printStackTrace();
    	}
    	return false;
    }
    
    /**
     * Uses the code's second characters as lock and first characters as day offset, as validate
     * does.
     */
    protected String deriveCode(String key) {
		return describeLicense(middleChars(key), firstChars(key));
    }
    
    private static String productPrefix = "Sewing CRM ";


}
