/*
 * Parses an area XML document with SAX into a list of provinces, each with its cities.
 * startElement creates a province or city named by the element's first attribute, and endElement
 * attaches a finished city to the current province and a finished province to the result list.
 * Text content is ignored, so names come only from attributes. Cities must sit inside a province
 * element.
 */
package com.kx.taojin.util.tools;

import com.kx.taojin.entity.CityModel;
import com.kx.taojin.entity.ProvinceModel;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class AreaXmlHandler extends DefaultHandler {

	/**
	 * Results build up across parses, so reusing one handler for a second document adds to the
	 * same list.
	 */
	private List<ProvinceModel> provinces = new ArrayList<ProvinceModel>();

	public List<ProvinceModel> getProvinces() {
		return provinces;
	}

	@Override
	public void startDocument() throws SAXException {
	}

	ProvinceModel currentProvince = new ProvinceModel();
	CityModel currentCity = new CityModel();
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
			if(qName.equals("province")){
				currentProvince = new ProvinceModel();
				// getValue(0) takes the first attribute whatever it is called. For example,
				// <province name="A"><city name="B"/></province> yields province A with cities
				// [B].
				currentProvince.name = attributes.getValue(0);
				currentProvince.cityList = new ArrayList<CityModel>();
			}else if(qName.equals("city")){
				currentCity = new CityModel();
					currentCity.name = attributes.getValue(0);
			}
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if (qName.equals("city")) {
			// Attaches on the closing tag, so a city belongs to whichever province was opened most
			// recently.
			currentProvince.cityList.add(currentCity);
		} else if (qName.equals("province")) {
			provinces.add(currentProvince);
		}
	}

}
