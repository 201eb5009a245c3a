package com.fenrozo.core.converter;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParsePosition;

import org.eclipse.core.databinding.conversion.Converter;

/**
 * Widget to model: the text is parsed in the format ConverterBigDecimalToString writes. An empty
 * or unreadable text gives null.
 */
public class ConverterStringToBigDecimal extends Converter {

	public ConverterStringToBigDecimal() {
		super(String.class, BigDecimal.class);
	}

	@Override
	public Object convert(Object fromObject) {
		if (fromObject == null) {
			return null;
		}
		String text = fromObject.toString().trim();
		DecimalFormat format = new DecimalFormat("0.##");
		format.setParseBigDecimal(true);
		ParsePosition position = new ParsePosition(0);
		Object value = format.parse(text, position);
		if (text.length() == 0 || position.getIndex() != text.length()) {
			return null;
		}
		return value;
	}
}
