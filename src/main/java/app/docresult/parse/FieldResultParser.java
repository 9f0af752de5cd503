/*
 * Builds a TextResult from a page's Text object: its overall statuses, its available sources, and
 * every field with its comparisons, validities and values. parseText reads availableSourceList
 * twice. Once it turns the list into Source objects, and once into a map from source name to
 * containerType. That map is passed through parseField so that comparisons and validities can
 * record container types instead of source names. Each value also gets a back reference to its
 * Field, and RectParser supplies rectangles for the value and for its symbols.
 */
package app.docresult.parse;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import results.Comparison;
import results.Field;
import results.FieldValue;
import results.RfidOrigin;
import results.Source;
import results.Symbol;
import results.TextResult;
import results.Validity;

class FieldResultParser {
    @Nullable
    static TextResult parseText(@Nullable JSONObject page) {
        if (page == null || !page.has("Text")) {
            return null;
        }
        JSONObject textObj = page.optJSONObject("Text");
        if (textObj == null) {
            return null;
        }
        TextResult newText = new TextResult();
        newText.status = textObj.optInt("status", 2);
        newText.comparisonStatus = textObj.optInt("comparisonStatus", 2);
        newText.validityStatus = textObj.optInt("validityStatus", 2);

        addSources(newText, textObj.optJSONArray("availableSourceList"));
        Map<String, Integer> sources = buildSourceMap(textObj.optJSONArray("availableSourceList"));
        addFields(newText, textObj.optJSONArray("fieldList"), sources);

        return newText;
    }

    /**
     * Each source name maps to its containerType, and a repeated name keeps the last entry's type.
     * A null array gives an empty map.
     */
    static Map<String, Integer> buildSourceMap(@NonNull JSONArray availableSourceList) {
        Map<String, Integer> result = new HashMap<>();
        if (availableSourceList == null) {
            return result;
        }
        for (int i = 0; i < availableSourceList.length(); i++) {
            JSONObject obj = availableSourceList.optJSONObject(i);
            result.put(obj.optString("source"), obj.optInt("containerType"));
        }
        return result;
    }

    @Nullable
    static Comparison parseComparison(@Nullable JSONObject comparisonObj, @Nullable Map<String, Integer> sources) {
        if (sources == null || comparisonObj == null) {
            return null;
        }
        Comparison comparison = new Comparison();
        String sourceRight = comparisonObj.optString("sourceRight");
        String sourceLeft = comparisonObj.optString("sourceLeft");
        comparison.status = comparisonObj.optInt("status");
        Integer right = sources.get(sourceRight);
        Integer left = sources.get(sourceLeft);
        if (right != null) {
            comparison.rightContainerType = right;
        }
        if (left != null) {
            comparison.leftContainerType = left;
        }
        return comparison;
    }

    /**
     * A null array ends at once, and null entries are skipped. With a null map, parseComparison
     * returns null for every entry, so no comparisons are added.
     */
    static void addComparisons(@NonNull Field destination, @NonNull JSONArray comparisonArray, @Nullable Map<String, Integer> sources) {
        if (comparisonArray == null) {
            return;
        }
        for (int i = 0; i < comparisonArray.length(); i++) {
            JSONObject comparisonObj = comparisonArray.optJSONObject(i);
            if (comparisonObj == null) {
                continue;
            }
            Comparison comparison = parseComparison(comparisonObj, sources);
            if (comparison != null) {
                destination.comparisons.add(comparison);
            }
        }
    }

    static @Nullable
    Symbol parseSymbol(@Nullable JSONObject symbolObj) {
        if (symbolObj == null) {
            return null;
        }
        Symbol symbol = new Symbol();
        symbol.code = symbolObj.optInt("code");
        symbol.probability = symbolObj.optInt("probability");
        symbol.rect = RectParser.parseRect(symbolObj.optJSONObject("rect"));
        return symbol;
    }

    static @Nullable
    Field parseField(@Nullable JSONObject fieldObj, @Nullable Map<String, Integer> sources) {
        if (fieldObj == null) {
            return null;
        }
        Field field = new Field();
        field.fieldType = fieldObj.optInt("fieldType");
        field.lcid = fieldObj.optInt("lcid", 0);
        field.status = fieldObj.optInt("status", 0);
        field.comparisonStatus = fieldObj.optInt("comparisonStatus", 2);
        field.validityStatus = fieldObj.optInt("validityStatus", 2);
        field.value = fieldObj.optString("value");

        addComparisons(field, fieldObj.optJSONArray("comparisonList"), sources);
        addValidities(field, fieldObj.optJSONArray("validityList"), sources);
        addValues(field, fieldObj.optJSONArray("valueList"));

        return field;
    }

    /**
     * Fields keep the array order, and entries that are not objects are dropped.
     */
    static void addFields(@NonNull TextResult destination, @NonNull JSONArray fieldListArray, @Nullable Map<String, Integer> sources) {
        if (fieldListArray == null) {
            return;
        }
        for (int i = 0; i < fieldListArray.length(); i++) {
            Field field = parseField(fieldListArray.optJSONObject(i), sources);
            if (field != null) {
                destination.fields.add(field);
            }
        }
    }

    static @Nullable
    Source parseSource(@Nullable JSONObject sourceObj) {
        if (sourceObj == null) {
            return null;
        }
        Source source = new Source();
        source.containerType = sourceObj.optInt("containerType");
        source.source = sourceObj.optString("source");
        source.validityStatus = sourceObj.optInt("validityStatus");
        return source;
    }

    /**
     * Sources keep the array order, and entries that are not objects are skipped.
     */
    static void addSources(@NonNull TextResult destination, @NonNull JSONArray sourcesArray) {
        if (sourcesArray == null) {
            return;
        }
        for (int i = 0; i < sourcesArray.length(); i++) {
            final JSONObject sourceObj = sourcesArray.optJSONObject(i);
            if (sourceObj == null) {
                continue;
            }
            final Source source = parseSource(sourceObj);
            if (source != null) {
                destination.sources.add(source);
            }
        }
    }

    /**
     * Works like addComparisons: with a null map, parseValidity returns null and no validities are
     * added.
     */
    static void addValidities(@NonNull Field destination, @NonNull JSONArray validityArray, @Nullable Map<String, Integer> sources) {
        if (validityArray == null) {
            return;
        }
        for (int i = 0; i < validityArray.length(); i++) {
            final JSONObject validityObj = validityArray.optJSONObject(i);
            if (validityObj == null) {
                continue;
            }
            Validity validity = parseValidity(validityObj, sources);
            if (validity != null) {
                destination.validities.add(validity);
            }
        }
    }

    @Nullable
    static Validity parseValidity(JSONObject json, Map<String, Integer> sources) {
        if (sources == null || json == null) {
            return null;
        }
        Validity validity = new Validity();
        String source = json.optString("source");
        validity.status = json.optInt("status");
        Integer containerType = sources.get(source);
        if (containerType != null) {
            validity.containerType = containerType;
        }
        return validity;
    }

    static void addValues(@NonNull Field destination, @NonNull JSONArray valueArray) {
        if (valueArray == null) return;
        for (int i = 0; i < valueArray.length(); i++) {
            final JSONObject valueObj = valueArray.optJSONObject(i);
            if (valueObj == null) {
                continue;
            }
            FieldValue fieldValue = parseOriginalValue(valueObj, destination);
            if (fieldValue != null) {
                destination.values.add(fieldValue);
            }
        }
    }

    static @Nullable
    FieldValue parseOriginalValue(@Nullable JSONObject valueObj, @Nullable Field field) {
        if (valueObj == null) {
            return null;
        }
        final FieldValue fieldValue = new FieldValue();
        fieldValue.field = field;
        fieldValue.originalValue = valueObj.optString("originalValue");
        fieldValue.containerType = valueObj.optInt("containerType");
        fieldValue.originalValidity = valueObj.optInt("originalValidity");
        fieldValue.value = valueObj.optString("value").replace("^", "\n");
        fieldValue.pageIndex = valueObj.optInt("pageIndex");
        fieldValue.probability = valueObj.optInt("probability");
        fieldValue.rfidOrigin = parseRfidOrigin(valueObj.optJSONObject("rfidOrigin"));
        fieldValue.fieldRect = RectParser.parseRect(valueObj.optJSONObject("fieldRect"));
        JSONArray symbolArray = valueObj.optJSONArray("originalSymbols");
        // Without an originalSymbols array, the value keeps whatever symbol list FieldValue starts
        // with.
        if (symbolArray == null) {
            return fieldValue;
        }
        for (int i = 0; i < symbolArray.length(); i++) {
            JSONObject symbolObj = symbolArray.optJSONObject(i);
            if (symbolObj == null) {
                continue;
            }
            Symbol symbol = parseSymbol(symbolObj);
            if (symbol != null) {
                fieldValue.originalSymbols.add(symbol);
            }
        }
        return fieldValue;
    }

    static @Nullable
    RfidOrigin parseRfidOrigin(@Nullable JSONObject rfidOriginObj) {
        if (rfidOriginObj == null) {
            return null;
        }
        RfidOrigin origin = new RfidOrigin();
        origin.dg = rfidOriginObj.optInt("dg");
        origin.dgTag = rfidOriginObj.optInt("dgTag");
        origin.entryView = rfidOriginObj.optInt("entryView");
        origin.tagEntry = rfidOriginObj.optInt("tagEntry");
        return origin;
    }
}
