/*
 * Gson type token that keeps List<CountryCode> element types when loadCountries parses.
 */
package app.util

import com.google.gson.reflect.TypeToken

import mx.com.rallaren.selsator.models.CountryCode

class CountryCodeListType : TypeToken<List<CountryCode>>()
