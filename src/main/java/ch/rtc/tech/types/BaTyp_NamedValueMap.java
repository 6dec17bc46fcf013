package ch.rtc.tech.types;

import ch.rtc.tech.errorHandling.BaEh_Exception;
import ch.rtc.tech.errorHandling.BaEh_IllegalArgumentException;
import ch.rtc.tech.errorHandling.BaEh_TechnicalException;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.TreeSet;

/**
 * Data container class that associates names with values. It is capable of transparently handling hierarchical structures and arrays. In contrast to a 
 * simple {@link HashMap}, a NamedValueMap can contain nested NamedValueMaps and nested arrays which also may contain NamedValueMaps.
 * 
 * <p>
 * <b>Array access and Names</b>
 * 
 * <p>
 * The class uses a simple but powerful naming scheme to allow structured access to data of the NamedValueMap.
 * Individual items within a NamedValueMap are named using a prefix which is followed by the data item name described 
 * by the name as given below:
 * <dl>
 * <dt>nested NamedValueMap
 * <dd>identified by "name" + {@value #STRUCTURE_SEPARATOR} + "name"
 * <dt>arrays
 * <dd>accessed similar to the semantics of Java arrays using the index inside square brackets: "name" + {@value #ARRAY_INDEX_BEGIN}
 * + "index" + {@value #ARRAY_INDEX_END}
 * <dt>length of array
 * <dd>"name" + {@value #STRUCTURE_SEPARATOR} + "length" (a fixed value that is extracted and set automatically)
 * </dl>
 * 
 * <p>
 * <b>Prefix</b>
 * 
 * <p>
 * In order to use the same methods for a subset of the data (which may be considered to be a NamedValueMap of its own) an internal stack
 * is maintained which allows to set a prefix in order to access the nested NamedValueMap. All methods operate on the NamedValueMap that
 * is currently accessible.
 * 
 *
 * <p>
 * <b>Example</b>
 * 
 * <p>
 * To get a NamedValueMap containing the list of aircraft as detailed in the example given at {@link BaTyp_NvmVisitor}, one would have to
 * write the following code:
 * 
 * <pre class="prettyprint">
 *          
 * BaTyp_NamedValueMap nvm = new BaTyp_NamedValueMap();
 * 
 * nvm.addString("fleet.model", "PA 18");
 * nvm.addInteger("fleet.indiumStock", 252);
 * 
 * nvm.addInteger("fleet.maintenance[0].day", 2);
 * nvm.addString("fleet.maintenance[0].note", "ordered 9 new seats for all IFR");
 * nvm.addString("fleet.maintenance[0].signature", "not possible");
 * nvm.addDouble("fleet.maintenance[0].price", 573.85);
 * 
 * nvm.addString("fleet.myAircraft.flight[0].destination", "Madeira");
 * ...
 * nvm.addInteger("fleet.myAircraft.flight[0].nofPax",4);
 * ...
 * nvm.addString("fleet.myAircraft.flight[1].destination", "Marseille");
 * ...
 * nvm.addInteger("fleet.myAircraft.flight[1].nofPax",7);
 * ...
 * 
 * nvm.addInteger("fleet.hisAircraft.flight[0].day", 12);
 * nvm.addString("fleet.hisAircraft.flight[0].startPlace", "Bern");
 * ...
 * nvm.addInteger("fleet.hisAircraft.flight[0].nofPax",5);
 * nvm.addDouble("fleet.hisAircraft.flight[0].paxWeight[0]",75.5);
 * ...
 * nvm.addDouble("fleet.hisAircraft.flight[0].paxWeight[1]",83.5);
 * nvm.addDouble("fleet.hisAircraft.flight[0].paxWeight[2]",65.5);
 * ...
 *           
 * </pre>
 * Please refer to {@link BaTyp_NvmVisitor} for an example to process the resulting NamedValueMap.
 * 
 * <p>
 * Serializable data is accepted using {@link #addObject(String, Serializable)}.
 * 
 * <p>
 * Arrays of primitive datatypes are accepted using {@link #addPrimitiveArray(String, Object)}.
 */
public class BaTyp_NamedValueMap implements Serializable {
	private static final long serialVersionUID = -1866855724621792394L;

	/** Character being used in names to denote the begin of an array index. */
	public static final char ARRAY_INDEX_BEGIN = '[';
	/** Character being used in names to denote the end of an array index. */
	public static final char ARRAY_INDEX_END = ']';
	/** Character being used in names to separate hierarchical structure elements. */
	public static final char STRUCTURE_SEPARATOR = '.';
	/** String used for describing the length of an array. */
	public static final String ARRAY_LENGTH_TAG = "length";
	/** Name of item in NamedValueMap to store exception. */
	public static final String EXCEPTION_ITEM_NAME = "__EXCEPTION";
	/** Minimum array size used for allocation of arrays to store NamedValueMap data. */
	public static final int INITIAL_ARRAY_SIZE = 1;
	/** Factor by which array size is increased when additional elements need to be stored. */
	public static final int ARRAY_INCREASE_FACTOR = 2;
	/** Character being used as separator for items within file. */
	public static final char ENTRY_SEPARATOR = '=';
	/** Prefix being used to identify comments in NVM files. */
	public static final String FILE_COMMENT_PREFIX = "#";

	private static final String INTERNAL_TAG = "$";
	private static final String INTERNAL_LENGTH_TAG = "_" + ARRAY_LENGTH_TAG;

	/** {@link HashMap} with data. */
	protected HashMap<String, Object> m_items;

	/** Stack used for storing namespaces. */
	protected transient Stack<BaTyp_NamedValueMap> m_prefixStack;

	/**
	 * Walks the whole tree once at construction and collects every leaf as a full dotted and
	 * indexed name, so later changes to the map do not affect an enumeration already handed out.
	 */
	static class BaTyp_NamedValueMapEnumerator implements Enumeration<String> {
		private ArrayList<String> m_allKeys;
		int m_currentIndex;

		BaTyp_NamedValueMapEnumerator(BaTyp_NamedValueMap aNvm, boolean isSorted) {
			m_allKeys = new ArrayList<String>();
			// Starts at -1 so that the first nextElement call advances to index 0.
			m_currentIndex = -1;
			getAllKeys(aNvm, "");
			if (isSorted)
				Collections.sort(m_allKeys);
		}

		public boolean hasMoreElements() {
			if (m_currentIndex + 1 < m_allKeys.size())
				return true;
			return false;
		}

		/**
		 * Past the last key this throws IndexOutOfBoundsException rather than
		 * NoSuchElementException; callers must check hasMoreElements first.
		 */
		public String nextElement() {
			m_currentIndex++;
			return m_allKeys.get(m_currentIndex);
		}

		/**
		 * Values are fetched through getObject with a null default, so names that fail to resolve
		 * are skipped instead of aborting the walk. Internal length entries are plain Integer
		 * values and are collected as leaves like any other item.
		 */
		private void getAllKeys(BaTyp_NamedValueMap aNvm, String aPrefix) {
			for (String nextKey : aNvm.m_items.keySet()) {
				Object value = aNvm.getObject(nextKey, null);
				if (value != null)
					getKeysOfObject(value, aPrefix + nextKey);
			}
		}

		/**
		 * A nested map adds a separator before its own keys, and an array adds "[i]" per element.
		 * Null array slots produce no key, so unused capacity never appears.
		 */
		private void getKeysOfObject(Object aValue, String prefix) {
			if (aValue instanceof BaTyp_NamedValueMap) {
				BaTyp_NamedValueMap nvmValue = (BaTyp_NamedValueMap) aValue;
				getAllKeys(nvmValue, prefix + BaTyp_NamedValueMap.STRUCTURE_SEPARATOR);
			} else if (aValue.getClass().isArray()) {
				int arrayLength = Array.getLength(aValue);
				for (int arrayIndex = 0; arrayIndex < arrayLength; arrayIndex++) {
					Object arrayElement = Array.get(aValue, arrayIndex);
					if (arrayElement != null) {
						getKeysOfObject(arrayElement, prefix + BaTyp_NamedValueMap.ARRAY_INDEX_BEGIN + arrayIndex + BaTyp_NamedValueMap.ARRAY_INDEX_END);
					}
				}
			} else
				m_allKeys.add(prefix);
		}
	}

	/**
	 * Default constructor.
	 */
	public BaTyp_NamedValueMap() {
		// Every instance starts with itself as the only stack entry, so peekPrefixStack always has
		// something to return until popPrefix empties the stack.
		m_items = new HashMap<String, Object>();
		m_prefixStack = new Stack<BaTyp_NamedValueMap>();
		m_prefixStack.push(this);
	}

	/**
	 * Constructor to initialize with the contents of another NamedValueMap.
	 * 
	 * @param source input NamedValueMap to be used for initialization
	 */
	public BaTyp_NamedValueMap(BaTyp_NamedValueMap source) {
		// Nested maps and map arrays are copied recursively. Every other value, including
		// primitive and String arrays, is put into the new map as the same reference.
		m_items = source.getItemsClone();
		m_prefixStack = new Stack<BaTyp_NamedValueMap>();
		m_prefixStack.push(this);
	}

	/**
	 * Constructor to initialize with selected elements from another NamedValueMap.
	 * 
	 * @param source
	 *            input NamedValueMap to be selectively used for initialization
	 * @param filteredNames
	 *            names of elements to be taken over in the new NamedValueMap; missing elements are skipped
	 * @throws BaEh_IllegalArgumentException
	 *             in case some name is illegal
	 */
	public BaTyp_NamedValueMap(BaTyp_NamedValueMap source, String[] filteredNames) throws BaEh_IllegalArgumentException {
		this();
		for (int index = 0; index < filteredNames.length; index++) {
			// Names that resolve to nothing are skipped silently. A name with an illegal structure
			// still throws.
			Serializable object = source.getObjectInternal(filteredNames[index],null);
			if (object != null)
				addObject(filteredNames[index], object);
		}
	}

	/**
	 * Constructor to initialize with elements with names and string values.
	 * 
	 * @param namesAndValues
	 *            array of strings to be used for consecutive name-value pairs
	 * @throws BaEh_IllegalArgumentException
	 *             in case one of the names or values is null or illegal
	 */
	public BaTyp_NamedValueMap(String[] namesAndValues) throws BaEh_IllegalArgumentException {
		this();
		// An odd trailing entry is ignored because integer division drops the last name without a
		// value. For example, 5 strings give 2 pairs.
		int count = namesAndValues.length / 2;
		for (int i = 0; i < count; i++) {
			addString(namesAndValues[2 * i], namesAndValues[2 * i + 1]);
		}
	}

	/**
	 * Constructor to initialize with elements with names and string values in a lenient way.
	 * 
	 * Take care on {@link IllegalArgumentException}
	 * 
	 * @param namesAndValues
	 *            array of strings to be used for consecutive name-value pairs
	 * @param lenient
	 *            if <code>true</code>, missing values will be filled with "--null--" string, missing keys never occur
	 * @throws IllegalArgumentException
	 *             in case lenient == false and length of array is not even
	 */
	public BaTyp_NamedValueMap(String[] namesAndValues, boolean lenient) {
		this();
		// Marker text that stands in for a missing key or value in lenient mode.
		String nullString = "--null--";
		if (namesAndValues == null)
			return;
		// Steps two entries at a time. With an odd length the last key reaches here without a
		// partner, and only lenient mode lets it continue.
		for (int i = 0, m = namesAndValues.length; i < m; i += 2) {
			String key = namesAndValues[i];
			String value = null;
			if (i + 1 < namesAndValues.length)
				value = namesAndValues[i + 1];
			else if (!lenient)
				throw new IllegalArgumentException("Length is not even of " + Arrays.toString(namesAndValues));
			if (value == null)
				value = nullString;
			if (key == null) {
				if (!lenient)
					throw new IllegalArgumentException("key is null for value " + value);
				key = nullString;
			}
			assert (key != null && value != null);
			// In lenient mode a name the map rejects (for example one ending in the internal tag)
			// is dropped and the remaining pairs are still added.
			try {
				addString(key, value);
			} catch (BaEh_IllegalArgumentException e) {
				if (!lenient)
					throw new IllegalArgumentException(e);
			}
		}
	}

	/**
	 * Only map values are deep-copied, so edits to nested maps of the copy do not reach the
	 * source. Null slots in map arrays stay null.
	 */
	private HashMap<String, Object> getItemsClone() {
		HashMap<String, Object> result = new HashMap<String, Object>();
		for (Map.Entry<String, Object> entry : m_items.entrySet()) {
			Object value = entry.getValue();
			if (value instanceof BaTyp_NamedValueMap) {
				value = new BaTyp_NamedValueMap((BaTyp_NamedValueMap) value);
			} else if (value instanceof BaTyp_NamedValueMap[]) {
				BaTyp_NamedValueMap[] sourceNvmArray = (BaTyp_NamedValueMap[]) value;
				BaTyp_NamedValueMap[] nvmArray = new BaTyp_NamedValueMap[sourceNvmArray.length];
				for (int i = 0; i < sourceNvmArray.length; i++) {
					if (sourceNvmArray[i] != null)
						nvmArray[i] = new BaTyp_NamedValueMap(sourceNvmArray[i]);
				}
				value = nvmArray;
			}
			result.put(entry.getKey(), value);
		}
		return result;
	}

	/**
	 * The prefix stack is transient, so it is rebuilt after deserialization with only this
	 * instance on it, exactly as the constructors do. Any prefix that was pushed at serialization
	 * time is lost.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		m_prefixStack = new Stack<BaTyp_NamedValueMap>();
		m_prefixStack.push(this);
	}

	/**
	 * The used length of array "x" is stored beside it under "x_length". This differs from the
	 * public "x.length" form, which is only a lookup alias.
	 */
	private static String lengthName(String aElementName) {
		return aElementName + INTERNAL_LENGTH_TAG;
	}

	/**
	 * Any name ending in ']' is treated as an array element access. The index itself is only
	 * parsed later by BaTyp_ArrayParseInfo.
	 */
	private static boolean isIndexName(String aName) {
		return aName.endsWith(ARRAY_INDEX_END + "");
	}

	private static boolean isLengthName(String aName) {
		return aName.endsWith(STRUCTURE_SEPARATOR + ARRAY_LENGTH_TAG);
	}

	private static String name(String aPrefix, String aKey) {
		if ((aPrefix == null) || (aPrefix.length() == 0))
			return aKey;
		return aPrefix + STRUCTURE_SEPARATOR + aKey;
	}

	private BaTyp_NamedValueMap peekPrefixStack() {
		return m_prefixStack.peek();
	}

	/**
	 * Names ending in the internal tag are reserved and are rejected here for every add, get and
	 * remove that goes through this check.
	 */
	private void checkName(String aName) throws BaEh_IllegalArgumentException {
		if (aName == null) {
			BaTyp_Event event = new BaTyp_Event(BaTyp_EventList.NULL_NAME);
			throw new BaEh_IllegalArgumentException(event);
		}
		if (aName.endsWith(INTERNAL_TAG)) {
			BaTyp_Event event =
					new BaTyp_EventBuilder(BaTyp_EventList.ILLEGAL_NAME).addInfo("name", aName).build();
			throw new BaEh_IllegalArgumentException(event);
		}
	}

	private void checkNotNull(String aName, Object aValue) throws BaEh_IllegalArgumentException {
		if (aValue == null) {
			BaTyp_Event event =
					new BaTyp_EventBuilder(BaTyp_EventList.NULL_VALUE).addInfo("name", aName).build();
			throw new BaEh_IllegalArgumentException(event);
		}
	}

	/**
	 * Starts from at least INITIAL_ARRAY_SIZE and doubles until the required length fits. For
	 * example, current 0 and required 5 gives 1, 2, 4, 8, so the result is 8.
	 */
	private int increasedArrayLength(int aCurrentLength, int aRequiredLength) {
		int result = Math.max(aCurrentLength, INITIAL_ARRAY_SIZE);
		while (result < aRequiredLength)
			result = ARRAY_INCREASE_FACTOR * result;
		return result;
	}

	/**
	 * Returns null when the array is already no longer than the requested length. Callers must
	 * only call this after checking that shrinking is needed.
	 */
	private Object shrinkArray(Object aInput, int aNewLength) {
		int arrayLength = Array.getLength(aInput);
		if (arrayLength > aNewLength) {
			Class<?> componentType = aInput.getClass().getComponentType();
			Object newArray = Array.newInstance(componentType, aNewLength);
			System.arraycopy(aInput, 0, newArray, 0, aNewLength);
			return newArray;
		}
		return null;
	}

	/**
	 * Keeps two separate quantities: the array capacity, which grows by doubling, and the used
	 * length in the "_length" entry, which only ever grows here. For example, adding index 4 to an
	 * empty name allocates 8 slots and records length 5.
	 */
	private Object ensureArraySize(String aName, int aLength, Class<?> aClass) throws BaEh_IllegalArgumentException {
		// A missing array is created with the requested used length. Slots below that length are
		// left at their default value.
		Object array = m_items.get(aName);
		if (array == null) {
			int biggerLength = increasedArrayLength(0, aLength);
			array = Array.newInstance(aClass, biggerLength);
			m_items.put(aName, array);
			m_items.put(lengthName(aName), aLength);
		} else {
			// A scalar or nested map already stored under this name cannot be turned into an
			// array, so the call fails instead of overwriting it.
			if (!array.getClass().isArray()) {
				BaTyp_Event event =
						new BaTyp_EventBuilder(BaTyp_EventList.INVALID_ENTRY_FORMAT).addInfo("entry", aName).build();
				throw new BaEh_IllegalArgumentException(event);
			}
			if (Array.getLength(array) < aLength) {
				int biggerLength = increasedArrayLength(Array.getLength(array), aLength);
				// Only the used part is copied into the bigger array. The cast fails if the length
				// entry is not an Integer, and a missing length entry is reported through
				// checkNotNull.
				Integer oldUsedLength = (Integer) m_items.get(lengthName(aName));
				checkNotNull(lengthName(aName), oldUsedLength);
				Object newArray = Array.newInstance(aClass, biggerLength);
				System.arraycopy(array, 0, newArray, 0, oldUsedLength);
				array = newArray;
				m_items.put(aName, array);
				m_items.put(lengthName(aName), aLength);
			} else {
				// Capacity already suffices, so only the used length may move up. A smaller index
				// never lowers it.
				String oldUsedLengthName = lengthName(aName);
				Integer oldUsedLength = (Integer) m_items.get(oldUsedLengthName);
				checkNotNull(oldUsedLengthName, oldUsedLength);
				if (oldUsedLength < aLength)
					m_items.put(lengthName(aName), aLength);
			}
		}
		return array;
	}

	/**
	 * Visitor that trims every array to the used length recorded under its "_length" entry. An
	 * array without a length entry gets one equal to its full size.
	 */
	private class BaTyp_ShrinkVisitor implements BaTyp_NvmVisitor {
		public void visitElement(String aPrefix, String aKey, BaTyp_NamedValueMap aContainer, Serializable aValue) {
			// do nothing
		}

		public boolean visitNvm(String aPrefix, String aKey, BaTyp_NamedValueMap aContainer, BaTyp_NamedValueMap aNvmValue) {
			return true;
		}

		/**
		 * Replacing the array inside the container is allowed because visitElementsInternal reads
		 * the value again after visitArray returns.
		 */
		public boolean visitArray(String aPrefix, String aKey, BaTyp_NamedValueMap aContainer, Object aArrayValue) {
			Integer usedSizeElement = (Integer) (aContainer.m_items.get(lengthName(aKey)));
			int usedSize = 0;
			if (usedSizeElement == null) {
				usedSize = Array.getLength(aArrayValue);
				aContainer.m_items.put(lengthName(aKey), usedSize);
			} else {
				usedSize = usedSizeElement.intValue();
				if (usedSize < Array.getLength(aArrayValue)) {
					aArrayValue = shrinkArray(aArrayValue, usedSize);
					aContainer.m_items.put(aKey, aArrayValue);
					aContainer.m_items.put(lengthName(aKey), usedSizeElement);
				} else if (usedSize > Array.getLength(aArrayValue)) {
					Object newArray = Array.newInstance(aArrayValue.getClass().getComponentType(), usedSize);
					System.arraycopy(aArrayValue, 0, newArray, 0, Array.getLength(aArrayValue));
					aArrayValue = newArray;
					aContainer.m_items.put(aKey, aArrayValue);
					aContainer.m_items.put(lengthName(aKey), usedSizeElement);
				}
			}
			return true;
		}

		public void visitInternalElement(String aPrefix, String aKey, BaTyp_NamedValueMap aContainer, Serializable aValue) {
			// do nothing
		}
	}

	/**
	 * Result of resolving a hierarchical name: the map that directly holds the last segment, that
	 * segment as written (possibly with "[i]"), and whether the name ended in ".length".
	 */
	protected static class BaTyp_ElementAccess {
		protected String m_elementName;
		protected BaTyp_NamedValueMap m_baseNvm;
		protected boolean m_isLengthName;

		protected BaTyp_ElementAccess(String aElementName, BaTyp_NamedValueMap aBaseNvm, boolean isLengthName) {
			m_elementName = aElementName;
			m_baseNvm = aBaseNvm;
			m_isLengthName = isLengthName;
		}
	}

	/**
	 * All segments but the last are resolved to nested maps, creating them when createIfMissing is
	 * true. For example, "a.b[2].c" yields base map a.b[2] and element "c". Returns null when a
	 * segment is missing and nothing may be created.
	 */
	protected BaTyp_ElementAccess getInnermostNVM(String aName, boolean createIfMissing) throws BaEh_IllegalArgumentException {
		if ((aName == null) || (aName.length() == 0)) {
			BaTyp_Event event = new BaTyp_Event(BaTyp_EventList.NULL_NAME);
			throw new BaEh_IllegalArgumentException(event);
		}

		// ".length" is stripped before tokenizing so that "arr.length" resolves to element "arr"
		// with the length flag set.
		boolean isLength = isLengthName(aName);
		if (isLength)
			aName = aName.substring(0, aName.length() - ARRAY_LENGTH_TAG.length() - 1);

		BaTyp_NamedValueMap result = this;

		// StringTokenizer skips empty tokens, so "a..b" and a leading or trailing separator
		// resolve like "a.b". A name made only of separators throws NoSuchElementException here.
		StringTokenizer tokenizer = new StringTokenizer(aName, STRUCTURE_SEPARATOR + "");
		String current = tokenizer.nextToken();
		while (tokenizer.hasMoreTokens()) {
			result = result.getNvmElement(current, createIfMissing);
			if ((result == null) && !createIfMissing)
				return null;
			current = tokenizer.nextToken();
		}
		return new BaTyp_ElementAccess(current, result, isLength);
	}

	/**
	 * Intermediate segments must be maps or map arrays. Any other value already stored under the
	 * segment is an error rather than being replaced.
	 */
	private BaTyp_NamedValueMap getNvmElement(String aName, boolean createIfMissing) throws BaEh_IllegalArgumentException {
		if (isIndexName(aName))
			return getNvmElementWithIndexedName(aName, createIfMissing);

		Object nvm = m_items.get(aName);
		if (nvm == null) {
			if (createIfMissing) {
				BaTyp_NamedValueMap newNvm = new BaTyp_NamedValueMap();
				m_items.put(aName, newNvm);
				return newNvm;
			}
			return null;
		} else if (nvm instanceof BaTyp_NamedValueMap) {
			return (BaTyp_NamedValueMap) nvm;
		} else {
			BaTyp_Event event = new BaTyp_EventBuilder(BaTyp_EventList.INVALID_ENTRY_FORMAT).addInfo("entry", aName).build();
			throw new BaEh_IllegalArgumentException(event);
		}
	}

	/**
	 * Resolves an intermediate "name[i]" segment to the map at index i of a map array.
	 */
	private BaTyp_NamedValueMap getNvmElementWithIndexedName(String aName, boolean createIfMissing) throws BaEh_IllegalArgumentException {
		BaTyp_ArrayParseInfo arrayInfo = new BaTyp_ArrayParseInfo(aName);
		Object nvm = m_items.get(arrayInfo.m_name);
		if ((nvm == null) && createIfMissing) {
			// A new array gets capacity by doubling and all slots up to index i are filled with
			// empty maps. For example, "f[2]" creates 4 slots, fills 0 to 2 and records length 3.
			int newLength = increasedArrayLength(0, arrayInfo.m_index+1);
			BaTyp_NamedValueMap[] newNvms = new BaTyp_NamedValueMap[newLength];
			for (int i = 0; i <= arrayInfo.m_index; i++)
				newNvms[i] = new BaTyp_NamedValueMap();
			m_items.put(arrayInfo.m_name, newNvms);
			m_items.put(lengthName(arrayInfo.m_name), arrayInfo.m_index+1);
			return newNvms[arrayInfo.m_index];
		} else if (nvm == null) {
			return null;
		} else if (nvm instanceof BaTyp_NamedValueMap[]) {
			// A read leaves the map as it is: an index beyond the used length is just missing.
			if (!createIfMissing) {
				Integer usedLength = (Integer) m_items.get(lengthName(arrayInfo.m_name));
				return (usedLength != null && arrayInfo.m_index < usedLength) ? ((BaTyp_NamedValueMap[]) nvm)[arrayInfo.m_index] : null;
			}
			// An existing array is grown if needed and only the requested slot is filled. Earlier
			// null slots stay null.
			BaTyp_NamedValueMap[] nvmArray =
					(BaTyp_NamedValueMap[]) ensureArraySize(arrayInfo.m_name, arrayInfo.m_index + 1, BaTyp_NamedValueMap.class);
			BaTyp_NamedValueMap result = nvmArray[arrayInfo.m_index];
			if ((result == null) && createIfMissing) {
				result = new BaTyp_NamedValueMap();
				nvmArray[arrayInfo.m_index] = result;
			}
			return result;
		} else {
			BaTyp_Event event = new BaTyp_EventBuilder(BaTyp_EventList.INVALID_ENTRY_FORMAT).addInfo("entry", aName).build();
			throw new BaEh_IllegalArgumentException(event);
		}
	}

	/**
	 * Parses the last "[i]" of a segment. For "f[3]" this gives name "f" and index 3. A
	 * non-numeric index is rejected, while a negative index passes parsing.
	 */
	protected static class BaTyp_ArrayParseInfo {
		int m_index;
		String m_name;

		protected BaTyp_ArrayParseInfo(String aName) throws BaEh_IllegalArgumentException {
			int indexStart = aName.lastIndexOf(ARRAY_INDEX_BEGIN);
			if (indexStart < 0) {
				BaTyp_Event event =
						new BaTyp_EventBuilder(BaTyp_EventList.ILLEGAL_NAME).addInfo("name", aName).build();
				throw new BaEh_IllegalArgumentException(event);
			}
			// Assumes the segment ends with ']', which isIndexName has already checked for every
			// caller.
			String index = aName.substring(indexStart + 1, aName.length() - 1);
			try {
				m_index = Integer.parseInt(index);
			} catch (NumberFormatException ex) {
				BaTyp_Event event =
						new BaTyp_EventBuilder(BaTyp_EventList.ILLEGAL_NAME).addInfo("name", aName).build();
				throw new BaEh_IllegalArgumentException(event);
			}
			m_name = aName.substring(0, indexStart);
		}
	}

	/**
	 * Removes all already existing entries from the top-level NamedValueMap.
	 * 
	 * The prefix stack is reset as well.
	 * 
	 */
	public void clear() {
		// Clears only this instance's own items, even while a prefix is pushed.
		m_items.clear();
		m_prefixStack.clear();
		m_prefixStack.push(this);
	}

	/**
	 * Any illegal or unresolvable name reports false instead of throwing.
	 */
	public boolean containsItem(String aName) {
		try {
			Object candidate = peekPrefixStack().getObjectInternal(aName);
			if (candidate != null)
				return true;
			return false;
		} catch (BaEh_IllegalArgumentException e) {
			return false;
		}
	}

	/**
	 * Returns number of items in current layer of the {@link BaTyp_NamedValueMap}.
	 * 
	 * !! Arrays are counted as 1 item plus 1 internal (specifically added length) item!;
	 * 
	 * 
	 * @return number of items (including internal length items)
	 * 
	 */
	public int numItems() {
		// Counts the entries of the current layer only. Each array contributes its own entry plus
		// its "_length" entry.
		return peekPrefixStack().m_items.size();
	}

	/**
	 * Arrays are compared element by element over their full capacity, so two maps with the same
	 * used data but different array capacity compare unequal.
	 */
	private boolean objectEquals(Object object1, Object object2) {
		if (object1 == object2) {
			return true;
		}
		if ((object1 == null) || (object2 == null))
			return false;
		Class<?> class1 = object1.getClass();
		if (!class1.equals(object2.getClass()))
			return false;
		if (class1.isPrimitive()) {
			if (object1 == object2)
				return true;
			return false;
		}
		if (class1.isArray()) {
			int arrayLength = Array.getLength(object1);
			if (!(object2.getClass().isArray() && Array.getLength(object2) == arrayLength))
				return false;
			for (int index = 0; index < arrayLength; index++) {
				Object element1 = Array.get(object1, index);
				Object element2 = Array.get(object2, index);
				if (objectEquals(element1, element2) == false)
					return false;
			}
			return true;
		} else
			return object1.equals(object2);
	}

	@Override
	/**
	 * Standard equality; array values are compared element by element.
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object object) {
		if (this == object)
			return true;
		if (object == null)
			return false;
		if (object.getClass() != getClass())
			return false;
		BaTyp_NamedValueMap other = (BaTyp_NamedValueMap) object;
		if (m_items.size() != other.m_items.size())
			return false;
		for (Iterator<Map.Entry<String, Object>> iterator = m_items.entrySet().iterator(); iterator.hasNext();) {
			Map.Entry<String, Object> thisEntry = iterator.next();
			String thisKey = thisEntry.getKey();
			if (!other.m_items.containsKey(thisKey))
				return false;
			Object thisValue = thisEntry.getValue();
			Object otherValue = other.m_items.get(thisKey);
			if (!objectEquals(thisValue, otherValue))
				return false;
		}
		return true;
	}

	@Override
	/**
	 * Sum of the hash codes of all values; for arrays the hash codes of the non-null elements are added.
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		int result = 0;
		for (Object value : m_items.values()) {
			if (value.getClass().isArray()) {
				for (int index = 0; index < Array.getLength(value); index++) {
					Object element = Array.get(value, index);
					if (element != null)
						result += element.hashCode();
				}
			} else
				result += value.hashCode();
		}
		return result;
	}

	/**
	 * Push given prefix and make it the current prefix.
	 * 
	 * Effectivly only makes a top level NamedValueMap under a key. All subsequentially used key references are prefixed by the namespace of the
	 * NamedValueMap.
	 * 
	 * @param prefix namespace to be pushed
	 * @throws BaEh_IllegalArgumentException
	 *             in case of illegal prefix, e.g. string is <code>null</code> or length is 0.
	 */
	public void pushPrefix(String prefix) throws BaEh_IllegalArgumentException {
		BaTyp_ElementAccess accessor = peekPrefixStack().getInnermostNVM(prefix, true);
		BaTyp_NamedValueMap nvm = accessor.m_baseNvm.getNvmElement(accessor.m_elementName, true);
		m_prefixStack.push(nvm);
	}

	/**
	 * Remove current prefix and revert to the previous one.
	 * 
	 * @throws java.util.EmptyStackException
	 *             in case the prefix stack is empty.
	 */
	public void popPrefix() {
		m_prefixStack.pop();
	}

	/**
	 * Removes all null entries and all orphan _length entries whose array no longer exists
	 * (i.e. an array elem1 is missing so the related elem1_length entry will be deleted).
	 * Arrays are shrunk to their used length.
	 */
	public void cleanupInternals() {
		visitElements(new BaTyp_ShrinkVisitor() {
			@Override
			public void visitElement(String aPrefix, String aKey, BaTyp_NamedValueMap aContainer, Serializable aValue) {
				if (aValue == null)
					aContainer.m_items.remove(aKey);
			}

			@Override
			public void visitInternalElement(String aPrefix, String aKey, BaTyp_NamedValueMap aContainer, Serializable aValue) {
				if (aKey.endsWith(INTERNAL_LENGTH_TAG)) {
					String baseKey = aKey.substring(0, aKey.length() - INTERNAL_LENGTH_TAG.length());
					if (!aContainer.m_items.containsKey(baseKey))
						aContainer.m_items.remove(aKey);
				}
			}
		});
	}

	private void shrinkArrays() {
		visitElements(new BaTyp_ShrinkVisitor());
	}

	/**
	 * Remove given item; for arrays the length entry is removed as well, for indexed names the array element is set to null.
	 * 
	 * @param aName name of element to remove
	 * @throws BaEh_IllegalArgumentException
	 *             in case of illegal key or trial to break existent structure in case of arrays
	 */
	public void remove(String aName) throws BaEh_IllegalArgumentException {
		checkName(aName);
		BaTyp_ElementAccess accessor = peekPrefixStack().getInnermostNVM(aName, false);
		checkNotNull(aName, accessor);
		if (isIndexName(accessor.m_elementName)) {

			BaTyp_ArrayParseInfo arrayInfo = new BaTyp_ArrayParseInfo(accessor.m_elementName);
			Object array = accessor.m_baseNvm.m_items.get(arrayInfo.m_name);

			if ((array == null) || !array.getClass().isArray()) {
				BaTyp_Event event =
						new BaTyp_EventBuilder(BaTyp_EventList.ILLEGAL_NAME).addInfo("name", aName).build();
				throw new BaEh_IllegalArgumentException(event);
			}
			Integer length = (Integer) (accessor.m_baseNvm.m_items.get(lengthName(arrayInfo.m_name)));
			checkNotNull(aName, length);
			// An index at or beyond the used length is reported as a null value, even when it lies
			// inside the array capacity.
			if (length.intValue() <= arrayInfo.m_index) {
				BaTyp_Event event = new BaTyp_EventBuilder(BaTyp_EventList.NULL_VALUE).addInfo("name", aName).build();
				throw new BaEh_IllegalArgumentException(event);
			}
			checkNotNull(aName, Array.get(array, arrayInfo.m_index));
			Array.set(array, arrayInfo.m_index, null);
		} else {
			Object removedObject = accessor.m_baseNvm.m_items.remove(accessor.m_elementName);
			checkNotNull(aName, removedObject);
			if (removedObject.getClass().isArray())
				accessor.m_baseNvm.m_items.remove(lengthName(accessor.m_elementName));
		}
	}

	/**
	 * Read NamedValueMap from reader.
	 * 
	 * @param aReader Reader to get input for NamedValueMap from.
	 * @return read NamedValueMap
	 */
	static public BaTyp_NamedValueMap readNvm(Reader aReader) throws BaEh_TechnicalException {
		BaTyp_NamedValueMap nvm = new BaTyp_NamedValueMap();
		try {
			BufferedReader nvmReader = new BufferedReader(aReader);
			while (true) {
				String nvmEntry = nvmReader.readLine();
				if (nvmEntry == null)
					break;
				nvmEntry = nvmEntry.trim();
				if (nvmEntry.equals("") || nvmEntry.startsWith(FILE_COMMENT_PREFIX))
					continue; // Skip empty lines and comments
				int separatorIndex = nvmEntry.indexOf(ENTRY_SEPARATOR);
				// A line without '=' or starting with it is rejected. Everything after the first
				// '=' is the value, so values may contain '='.
				if (separatorIndex <= 0)
					// Separator not allowed at first position
				{
					BaTyp_Event event =
							new BaTyp_EventBuilder(BaTyp_EventList.INVALID_ENTRY_FORMAT).addInfo("entry", nvmEntry).build();
					throw new BaEh_IllegalArgumentException(event);
				}

				// Retrieve name and value from text file entry:
				String nvmName = nvmEntry.substring(0, separatorIndex).trim();
				String nvmValue = null;
				if (separatorIndex == nvmEntry.length() - 1) {
					nvmValue = "";
				} else {
					nvmValue = nvmEntry.substring(separatorIndex + 1).trim();
				}
				if (nvmValue.length() >= 2 && nvmValue.startsWith("'") && nvmValue.endsWith("'"))
					nvmValue = nvmValue.substring(1, nvmValue.length() - 1);

				// Add name value pair to NamedValueMap. Filter out array length names:
				if (!nvmName.endsWith(INTERNAL_LENGTH_TAG))
					nvm.addString(nvmName, nvmValue);
			}
		} catch (IOException e) {
			throw new BaEh_TechnicalException(new BaTyp_EventBuilder(e).build());
		}
		return nvm;
	}

	/**
	 * Read NamedValueMap from file.
	 * 
	 * @param fileName
	 *            name of file to get input from (assumed to be in default directory of application).
	 *            <p>
	 *            <b>Caution</b>: filename-mechanism is also provided by {@link #readNvm(Reader)} as calling {@link FileReader} constructor also
	 *            takes a filename !!!
	 * @return read NamedValueMap
	 */
	static public BaTyp_NamedValueMap readNvm(String fileName) throws BaEh_TechnicalException {
		BaTyp_NamedValueMap result = null;
		FileReader fileReader = null;
		try {
			fileReader = new FileReader(fileName);
			result = readNvm(fileReader);
		} catch (IOException except) {
			throw new BaEh_TechnicalException(new BaTyp_EventBuilder(except).build());
		} finally {
			if (fileReader != null) {
				try {
					fileReader.close();
				} catch (IOException e) {
					throw new BaEh_TechnicalException(new BaTyp_EventBuilder(e).build());
				}
			}
		}
		return result;
	}

	/**
	 * Write given NamedValueMap to output.
	 * 
	 * @param aWriter
	 *            Writer to write output to.
	 * @param nvm
	 *            NamedValueMap to be written.
	 */
	static public void writeNvm(Writer aWriter, final BaTyp_NamedValueMap nvm) {
		// Writes only non-null leaves, using full indexed names, in the visitor's sorted order.
		// Length entries are skipped, so the output can be read back by readNvm.
		final PrintWriter nvmWriter = new PrintWriter(aWriter, true);
		nvm.visitElements(new BaTyp_NvmVisitor() {
			public void visitElement(String aPrefix, String aKey, BaTyp_NamedValueMap aContainer, Serializable aValue) {
				if (aValue != null)
					nvmWriter.println(name(aPrefix,aKey) + " " + ENTRY_SEPARATOR + " " + aValue);
			}

			public boolean visitNvm(String aPrefix, String aKey, BaTyp_NamedValueMap aContainer, BaTyp_NamedValueMap aNvmValue) {
				return true;
			}

			public boolean visitArray(String aPrefix, String aKey, BaTyp_NamedValueMap aContainer, Object aArrayValue) {
				return true;
			}

			public void visitInternalElement(String aPrefix, String aKey, BaTyp_NamedValueMap aContainer, Serializable aValue) {
				// do nothing
			}
		});
	}

	/**
	 * Write given NamedValueMap to file.
	 * 
	 * @param fileName
	 *            name of file to write output to (assumed to be in default directory of application).
	 *            <p>
	 *            <b>Caution</b>: filename-mechanism is also provided by {@link #writeNvm(Writer, BaTyp_NamedValueMap)} as calling
	 *            {@link FileWriter} constructor also takes a filename !!!
	 * @param nvm
	 *            NamedValueMap to be written. Arrays of the NamedValueMap are shrunk to minimum size before writing.
	 */
	static public void writeNvm(String fileName, BaTyp_NamedValueMap nvm) throws BaEh_TechnicalException {
		// Trims arrays in the given map before the file is opened, so the map is modified even if
		// writing fails.
		nvm.shrinkArrays();
		FileWriter fileWriter = null;
		try {
			fileWriter = new FileWriter(fileName);
			writeNvm(fileWriter, nvm);
		} catch (IOException except) {
			throw new BaEh_TechnicalException(new BaTyp_EventBuilder(except).build());
		} finally {
			if (fileWriter != null) {
				try {
					fileWriter.close();
				} catch (IOException e) {
					throw new BaEh_TechnicalException(new BaTyp_EventBuilder(e).build());
				}
			}
		}
	}

	/**
	 * Add an exception to the NamedValueMap. There can be only one exception inside the NVM.
	 * 
	 * @param except
	 *            {@link BaEh_Exception} to be added to the NVM.
	 */
	public void addException(BaEh_Exception except) {
		try {
			addObject(EXCEPTION_ITEM_NAME, except);
		} catch (BaEh_IllegalArgumentException e) {
			// Do nothing, cannot occur as EXCEPTION_ITEM_NAME has correct format:
		}
	}

	/**
	 * Return an exception from the NamedValueMap, if available.
	 * 
	 * @return {@link BaEh_Exception} stored in the NamedValueMap, <code>null</code> if none is available
	 */
	public BaEh_Exception getException() {
		try {
			return (BaEh_Exception) getObject(EXCEPTION_ITEM_NAME);
		} catch (BaEh_IllegalArgumentException except) {
			return null;
		}

	}

	/**
	 * Return <code>true</code> if NamedValueMap contains an exception, <code>false</code> otherwise.
	 * 
	 * @return flag indicating whether NamedValueMap already contains an exception
	 */
	public boolean containsException() {
		return containsItem(EXCEPTION_ITEM_NAME);
	}

	/**
	 * Add {@link Serializable} object to NamedValueMap.
	 * 
	 * @param aName
	 *            name under which item is stored, may be hierarchical name.
	 * @param aValue
	 *            Serializable object to be stored inside NamedValueMap.
	 * @throws BaEh_IllegalArgumentException
	 *             if name or value are null, or item name ends with {@value #INTERNAL_TAG}, or name is incompatible with NamedValueMap (e.g.
	 *             f[1][1] in case f[0][1] is already used)
	 */
	public void addObject(String aName, Serializable aValue) throws BaEh_IllegalArgumentException {
		peekPrefixStack().addObjectInternal(aName, aValue);
	}

	/**
	 * Arrays go through addArrayInternal, so an indexed name is rejected for them. Scalars under
	 * an indexed name land in an array whose component type is the runtime class of this value.
	 */
	private void addObjectInternal(String aName, Serializable aValue) throws BaEh_IllegalArgumentException {
		checkName(aName);
		checkNotNull(aName, aValue);
		if (aValue.getClass().isArray()) {
			addArrayInternal(aName, aValue);
		} else {
			BaTyp_ElementAccess accessor = getInnermostNVM(aName, true);
			if (isIndexName(accessor.m_elementName)) {
				BaTyp_ArrayParseInfo arrayInfo = new BaTyp_ArrayParseInfo(accessor.m_elementName);
				// The cast requires an object-component array. Storing a value of another class
				// into an existing array throws ArrayStoreException.
				Serializable[] array =
						(Serializable[]) (accessor.m_baseNvm.ensureArraySize(arrayInfo.m_name, arrayInfo.m_index + 1,
								aValue.getClass()));
				array[arrayInfo.m_index] = aValue;
			} else {
				accessor.m_baseNvm.m_items.put(accessor.m_elementName, aValue);
			}
		}
	}

	/**
	 * Add primitive array to NamedValueMap. Does not accept arrays of non-primitive type as {@link #addObject(String, Serializable)} does!
	 * 
	 * @param aName
	 *            name under which item is stored, may be hierarchical name.
	 * @param aValue
	 *            primitive array to be stored inside NamedValueMap
	 * @throws BaEh_IllegalArgumentException
	 *             if type is not a valid array of primitive types, or value itself is null, or name is incompatible with HashMap design (e.g. no
	 *             name or trying to store a non primitive array where a primitive is expected like in f[0] where f[0][1] is already used)
	 */
	public void addPrimitiveArray(String aName, Object aValue) throws BaEh_IllegalArgumentException {
		checkName(aName);
		checkNotNull(aName, aValue);
		Class<?> arrayClass = aValue.getClass();
		if (!arrayClass.isArray()) {
			BaTyp_Event event =
					new BaTyp_EventBuilder(BaTyp_EventList.NOT_PRIMITIVE_ARRAY).addInfo("name", aName).build();
			throw new BaEh_IllegalArgumentException(event);
		}
		Class<?> componentType = arrayClass.getComponentType();
		if (!componentType.isPrimitive()) {
			BaTyp_Event event =
					new BaTyp_EventBuilder(BaTyp_EventList.NOT_PRIMITIVE_ARRAY).addInfo("name", aName).build();
			throw new BaEh_IllegalArgumentException(event);
		}
		peekPrefixStack().addArrayInternal(aName, aValue);
	}

	/**
	 * Get array of primitive datatype from NamedValueMap. A check is made to ensure primitive datatype of array elements.
	 * 
	 * @param aName
	 *            name under which array is stored, may be hierarchical name (e.g. field.array). Array name must not end with leading square
	 *            brackets (see example above, f[] not allowed)
	 * @return primitive datatype array
	 * @throws BaEh_IllegalArgumentException
	 *             if name is <code>null</code>, name is incompatible with HashMap structure (e.g. name is actually used to store a single item or
	 *             is an array of non-primitive types)
	 */
	public Object getPrimitiveArray(String aName) throws BaEh_IllegalArgumentException {
		return peekPrefixStack().getPrimitiveArrayInternal(aName);
	}

	/**
	 * Throws when the stored array has object components, so String and map arrays must be fetched
	 * with their own getters.
	 */
	private Object getPrimitiveArrayInternal(String aName) throws BaEh_IllegalArgumentException {
		Object result = getArrayInternal(aName);
		if (!result.getClass().getComponentType().isPrimitive()) {
			BaTyp_Event event =
					new BaTyp_EventBuilder(BaTyp_EventList.NOT_PRIMITIVE_ARRAY).addInfo("name", aName).build();
			throw new BaEh_IllegalArgumentException(event);
		}
		return result;
	}

	/**
	 * Trims the stored array to its used length and stores the trimmed copy, so the array returned
	 * has exactly the used length. The returned array is the stored instance, not a copy.
	 */
	private Object getArrayInternal(String aName) throws BaEh_IllegalArgumentException {
		checkName(aName);
		BaTyp_ElementAccess accessor = getInnermostNVM(aName, false);
		checkNotNull(aName, accessor);
		Object result = accessor.m_baseNvm.m_items.get(accessor.m_elementName);
		checkNotNull(aName, result);
		Class<?> arrayClass = result.getClass();
		if (!arrayClass.isArray()) {
			BaTyp_Event event =
					new BaTyp_EventBuilder(BaTyp_EventList.NOT_PRIMITIVE_ARRAY).addInfo("name", aName).build();
			throw new BaEh_IllegalArgumentException(event);
		}
		Integer usedSizeElement = (Integer) (accessor.m_baseNvm.m_items.get(lengthName(accessor.m_elementName)));
		checkNotNull(aName, usedSizeElement);
		if (usedSizeElement < Array.getLength(result)) {
			result = shrinkArray(result, usedSizeElement.intValue());
			accessor.m_baseNvm.m_items.put(accessor.m_elementName, result);
			accessor.m_baseNvm.m_items.put(lengthName(accessor.m_elementName), usedSizeElement);
		}
		return result;
	}

	/**
	 * Add boolean to NamedValueMap.
	 * 
	 * @param aName
	 *            name under which item is stored, may be hierarchical name.
	 * @param aValue
	 *            boolean to be stored inside NamedValueMap.
	 * @throws BaEh_IllegalArgumentException
	 *             for illegal name or null as aName
	 */
	public void addBoolean(String aName, boolean aValue) throws BaEh_IllegalArgumentException {
		addObject(aName, aValue);
	}

	/**
	 * Add long to NamedValueMap.
	 * 
	 * @param aName
	 *            name under which item is stored, may be hierarchical name.
	 * @param aValue
	 *            long to be stored inside NamedValueMap.
	 * @throws BaEh_IllegalArgumentException
	 *             for illegal name or null as aName
	 */
	public void addLong(String aName, long aValue) throws BaEh_IllegalArgumentException {
		addObject(aName, aValue);
	}

	/**
	 * Add integer to NamedValueMap.
	 * 
	 * @param aName
	 *            name under which item is stored, may be hierarchical name.
	 * @param aValue
	 *            integer to be stored inside NamedValueMap.
	 * @throws BaEh_IllegalArgumentException
	 *             for illegal name or null as aName
	 */
	public void addInteger(String aName, int aValue) throws BaEh_IllegalArgumentException {
		addObject(aName, aValue);
	}

	/**
	 * Add double to NamedValueMap.
	 * 
	 * @param aName
	 *            name under which item is stored, may be hierarchical name.
	 * @param aValue
	 *            double to be stored inside NamedValueMap.
	 * @throws BaEh_IllegalArgumentException
	 *             for illegal name or null as aName
	 */
	public void addDouble(String aName, double aValue) throws BaEh_IllegalArgumentException {
		addObject(aName, aValue);
	}

	/**
	 * Add string to NamedValueMap.
	 * 
	 * @param aName
	 *            name under which item is stored, may be hierarchical name.
	 * @param aValue
	 *            string to be stored inside NamedValueMap.
	 * @throws BaEh_IllegalArgumentException
	 *             for illegal name or null as aName
	 */
	public void addString(String aName, String aValue) throws BaEh_IllegalArgumentException {
		addObject(aName, aValue);
	}

	/**
	 * Add byte array to NamedValueMap.
	 * 
	 * @param aName
	 *            name under which item is stored, may be hierarchical name.
	 * @param aValue
	 *            byte array to be stored inside NamedValueMap.
	 * @throws BaEh_IllegalArgumentException
	 *             for illegal name or null as aName
	 */
	public void addByteArray(String aName, byte[] aValue) throws BaEh_IllegalArgumentException {
		peekPrefixStack().addArrayInternal(aName,aValue);
	}

	/**
	 * Add double array to NamedValueMap.
	 * 
	 * @param aName
	 *            name under which item is stored, may be hierarchical name.
	 * @param aValue
	 *            double array to be stored inside NamedValueMap.
	 * @throws BaEh_IllegalArgumentException
	 *             for illegal name or null as aName
	 */
	public void addDoubleArray(String aName, double[] aValue) throws BaEh_IllegalArgumentException {
		peekPrefixStack().addArrayInternal(aName,aValue);
	}

	/**
	 * Add integer array to NamedValueMap.
	 * 
	 * @param aName
	 *            name under which item is stored, may be hierarchical name.
	 * @param aValue
	 *            integer array to be stored inside NamedValueMap.
	 * @throws BaEh_IllegalArgumentException
	 *             for illegal name or null as aName
	 */
	public void addIntegerArray(String aName, int[] aValue) throws BaEh_IllegalArgumentException {
		peekPrefixStack().addArrayInternal(aName,aValue);
	}

	/**
	 * Add long array to NamedValueMap.
	 * 
	 * @param aName
	 *            name under which item is stored, may be hierarchical name.
	 * @param aValue
	 *            long array to be stored inside NamedValueMap.
	 * @throws BaEh_IllegalArgumentException
	 *             for illegal name or null as aName
	 */
	public void addLongArray(String aName, long[] aValue) throws BaEh_IllegalArgumentException {
		peekPrefixStack().addArrayInternal(aName,aValue);
	}

	/**
	 * Add string array to NamedValueMap.
	 * 
	 * @param aName
	 *            name under which item is stored, may be hierarchical name.
	 * @param aValue
	 *            string array to be stored inside NamedValueMap.
	 * @throws BaEh_IllegalArgumentException
	 *             for illegal name or null as aName
	 */
	public void addStringArray(String aName, String[] aValue) throws BaEh_IllegalArgumentException {
		peekPrefixStack().addArrayInternal(aName,aValue);
	}

	/**
	 * Replaces anything under the name and records the full array length as used length. Element
	 * access like "f[0]" cannot hold a whole array.
	 */
	private void addArrayInternal(String aName, Object aValueArray) throws BaEh_IllegalArgumentException {
		checkName(aName);
		checkNotNull(aName, aValueArray);
		BaTyp_ElementAccess accessor = getInnermostNVM(aName, true);
		if (isIndexName(accessor.m_elementName)) {
			BaTyp_Event event =
					new BaTyp_EventBuilder(BaTyp_EventList.ILLEGAL_NAME).addInfo("name", aName).build();
			throw new BaEh_IllegalArgumentException(event);
		}
		accessor.m_baseNvm.m_items.put(accessor.m_elementName, aValueArray);
		accessor.m_baseNvm.m_items.put(lengthName(accessor.m_elementName), Array.getLength(aValueArray));
	}

	/**
	 * Add NamedValueMap to NamedValueMap.
	 * 
	 * @param aName
	 *            name under which item is stored, may be hierarchical name (e.g. field.innerNvm)
	 * @param aValue
	 *            nested NamedValueMap itself
	 * @throws BaEh_IllegalArgumentException
	 *             for illegal name or null as aName.
	 */
	public void addNamedValueMap(String aName, BaTyp_NamedValueMap aValue) throws BaEh_IllegalArgumentException {
		addObject(aName, aValue);
	}

	/**
	 * Add array of NamedValueMaps to NamedValueMap.
	 * 
	 * @param aName
	 *            name under which item is stored, may be hierarchical name (e.g. field.innerNvm)
	 * @param aValue
	 *            NamedValueMaps as array
	 * @throws BaEh_IllegalArgumentException
	 *             for illegal name or null as aName.
	 */
	public void addNamedValueMapArray(String aName, BaTyp_NamedValueMap[] aValue) throws BaEh_IllegalArgumentException {
		peekPrefixStack().addArrayInternal(aName, aValue);
	}

	/**
	 * Returns {@link Serializable} data item from NamedValueMap.
	 * 
	 * @param aName
	 *            name under which item is stored, may be hierarchical name.
	 * @return stored {@link Serializable} data item
	 * @throws BaEh_IllegalArgumentException
	 *             if data or name are null or name is incompatible with NamedValueMap structure(e.g. name is actually used to store an array)
	 */
	public Serializable getObject(String aName) throws BaEh_IllegalArgumentException {
		Serializable result = peekPrefixStack().getObjectInternal(aName,null);
		checkNotNull(aName, result);
		return result;
	}

	/**
	 * Returns null for anything missing. A ".length" name on a missing path or missing array
	 * yields 0 rather than null. Index reads beyond the used length give null even inside
	 * capacity.
	 */
	private Serializable getObjectInternal(String aName) throws BaEh_IllegalArgumentException
	{
		checkName(aName);
		BaTyp_ElementAccess accessor = getInnermostNVM(aName, false);
		if (accessor == null) {
			if (isLengthName(aName))
				return 0;
			return null;
		}

		if (isIndexName(accessor.m_elementName)) {
			BaTyp_ArrayParseInfo arrayInfo = new BaTyp_ArrayParseInfo(accessor.m_elementName);
			Object array = accessor.m_baseNvm.m_items.get(arrayInfo.m_name);
			if (array == null)
				return null;
			Integer length = (Integer) (accessor.m_baseNvm.m_items.get(lengthName(arrayInfo.m_name)));
			checkNotNull(arrayInfo.m_name, length);
			if (arrayInfo.m_index < length) {
				return (Serializable) Array.get(array, arrayInfo.m_index);
			} else {
				return null;
			}
		} else if (accessor.m_isLengthName) {
			Integer length =
					(Integer) (accessor.m_baseNvm.m_items.get(lengthName(accessor.m_elementName)));
			if (length == null)
				return 0;
			return length;
		} else {
			return (Serializable) accessor.m_baseNvm.m_items.get(accessor.m_elementName);
		}
	}
	
	/**
	 * Returns {@link Serializable} data item from NamedValueMap; returns aDefault in case the element is not found.
	 * 
	 * @param aName
	 *            name under which item is stored, may be hierarchical name.
	 * @param aDefault
	 *            value returned if the element is not found
	 * @return stored {@link Serializable} data item
	 * @throws BaEh_IllegalArgumentException
	 *             if name is null or name is incompatible with NamedValueMap structure
	 */
	private Serializable getObjectInternal(String aName,Serializable aDefault) throws BaEh_IllegalArgumentException {
		Serializable result = getObjectInternal(aName);
		if (result == null) return aDefault;
		return result;
	}

	/**
	 * Returns from NamedValueMap an object for a name in the hierarchical structure. If the name is not found, a default is returned.
	 * 
	 * @param aName name under which item is stored, may be hierarchical name (e.g. field.innerNvm)
	 * @param aDefaultValue default value, returned if element is not found
	 * @return stored {@link Serializable} data item or default value in case of any exception
	 */
	public Serializable getObject(String aName, Serializable aDefaultValue) {
		try {
			return peekPrefixStack().getObjectInternal(aName,aDefaultValue);
		} catch (BaEh_IllegalArgumentException e) {
			return aDefaultValue;
		}
	}

	/**
	 * Returns boolean data item from NamedValueMap. A check is made to ensure correct type of the element.
	 * 
	 * @param aName
	 *            name under which item is stored, may be hierarchical name.
	 * @return stored boolean data item
	 * @throws BaEh_IllegalArgumentException
	 *             if number or name is null or if name is incompatible with NamedValueMap structure(e.g. name is actually used to store an
	 *             array)
	 */
	public boolean getBoolean(String aName) throws BaEh_IllegalArgumentException {
		Boolean result = (Boolean) peekPrefixStack().getObjectInternal(aName,null);
		checkNotNull(aName, result);
		return result.booleanValue();
	}

	/**
	 * Returns boolean from NamedValueMap for a name in the hierarchical structure. If the name is not found, a default is returned.
	 * 
	 * @param aName name under which item is stored, may be hierarchical name (e.g. field.innerNvm)
	 * @param aDefaultValue default value, returned if element is not found
	 * @return stored boolean data item or default value in case of any exception
	 */
	public boolean getBoolean(String aName, boolean aDefaultValue) {
		Boolean result;
		try {
			result = (Boolean) peekPrefixStack().getObjectInternal(aName,null);
		} catch (BaEh_IllegalArgumentException ex) {
			return aDefaultValue;
		}
		if (result == null)
			return aDefaultValue;
		return result.booleanValue();
	}

	/**
	 * Returns long data item from NamedValueMap. A check is made to ensure correct type of the element.
	 * 
	 * @param aName
	 *            name under which item is stored, may be hierarchical name.
	 * @return stored long data item
	 * @throws BaEh_IllegalArgumentException
	 *             if number or name is null or if name is incompatible with NamedValueMap structure(e.g. name is actually used to store an
	 *             array)
	 */
	public long getLong(String aName) throws BaEh_IllegalArgumentException {
		Long result = (Long) peekPrefixStack().getObjectInternal(aName,null);
		checkNotNull(aName, result);
		return result.longValue();
	}

	/**
	 * Returns long from NamedValueMap for a name in the hierarchical structure. If the name is not found, a default is returned.
	 * 
	 * @param aName name under which item is stored, may be hierarchical name (e.g. field.innerNvm)
	 * @param aDefaultValue default value, returned if element is not found
	 * @return stored long data item or default value in case of any exception
	 */
	public long getLong(String aName, long aDefaultValue) {
		Long result;
		try {
			result = (Long) peekPrefixStack().getObjectInternal(aName,null);
		} catch (BaEh_IllegalArgumentException ex) {
			return aDefaultValue;
		}
		if (result == null)
			return aDefaultValue;
		return result.longValue();
	}

	/**
	 * Returns integer data item from NamedValueMap. A check is made to ensure correct type of the element.
	 * 
	 * @param aName
	 *            name under which item is stored, may be hierarchical name.
	 * @return stored integer data item
	 * @throws BaEh_IllegalArgumentException
	 *             if number or name is null or if name is incompatible with NamedValueMap structure(e.g. name is actually used to store an
	 *             array)
	 */
	public int getInteger(String aName) throws BaEh_IllegalArgumentException {
		Integer result = (Integer) peekPrefixStack().getObjectInternal(aName,null);
		checkNotNull(aName, result);
		return result.intValue();
	}

	/**
	 * Returns integer from NamedValueMap for a name in the hierarchical structure. If the name is not found, a default is returned.
	 * 
	 * @param aName name under which item is stored, may be hierarchical name (e.g. field.innerNvm)
	 * @param aDefaultValue default value, returned if element is not found
	 * @return stored integer data item or default value in case of any exception
	 */
	public int getInteger(String aName, int aDefaultValue) {
		Integer result;
		try {
			result = (Integer) peekPrefixStack().getObjectInternal(aName,null);
		} catch (BaEh_IllegalArgumentException ex) {
			return aDefaultValue;
		}
		if (result == null)
			return aDefaultValue;
		return result.intValue();
	}

	/**
	 * Returns double data item from NamedValueMap. A check is made to ensure correct type of the element.
	 * 
	 * @param aName
	 *            name under which item is stored, may be hierarchical name.
	 * @return stored double data item
	 * @throws BaEh_IllegalArgumentException
	 *             if data or name is null or if name is incompatible with NamedValueMap structure(e.g. name is actually used to store an array)
	 */
	public double getDouble(String aName) throws BaEh_IllegalArgumentException {
		Double result = (Double) peekPrefixStack().getObjectInternal(aName,null);
		checkNotNull(aName, result);
		return result.doubleValue();
	}

	/**
	 * Returns double from NamedValueMap for a name in the hierarchical structure. If the name is not found, a default is returned.
	 * 
	 * @param aName name under which item is stored, may be hierarchical name (e.g. field.innerNvm)
	 * @param aDefaultValue default value, returned if element is not found
	 * @return stored double data item or default value in case of any exception
	 */
	public double getDouble(String aName, double aDefaultValue) {
		Double result;
		try {
			result = (Double) peekPrefixStack().getObjectInternal(aName,null);
		} catch (BaEh_IllegalArgumentException ex) {
			return aDefaultValue;
		}
		if (result == null)
			return aDefaultValue;
		return result.doubleValue();
	}

	/**
	 * Returns string data item from NamedValueMap. A check is made to ensure correct type of the element.
	 * 
	 * @param aName
	 *            name under which item is stored, may be hierarchical name.
	 * @return stored string data item
	 * @throws BaEh_IllegalArgumentException
	 *             if data or name is null or if name is incompatible with NamedValueMap structure(e.g. name is actually used to store an array)
	 */
	public String getString(String aName) throws BaEh_IllegalArgumentException {
		String result = (String) peekPrefixStack().getObjectInternal(aName,null);
		checkNotNull(aName, result);
		return result;
	}

	/**
	 * Returns string from NamedValueMap for a name in the hierarchical structure. If the name is not found, a default is returned.
	 * 
	 * @param aName name under which item is stored, may be hierarchical name (e.g. field.innerNvm)
	 * @param aDefaultValue default value, returned if string is not found
	 * @return stored string data item or default value in case of any exception
	 */
	public String getString(String aName, String aDefaultValue) {
		try {
			return (String) peekPrefixStack().getObjectInternal(aName,aDefaultValue);
		} catch (BaEh_IllegalArgumentException ex) {
			return aDefaultValue;
		}
	}

	/**
	 * Returns byte array from NamedValueMap.
	 * 
	 * @param aName
	 *            name under which array is stored, may be hierarchical name.
	 * @return stored byte array.
	 * @throws BaEh_IllegalArgumentException
	 *             if there is an inconsistency.
	 * 
	 * @see #getPrimitiveArray(String)
	 */
	public byte[] getByteArray(String aName) throws BaEh_IllegalArgumentException {
		return (byte[]) getPrimitiveArray(aName);
	}

	/**
	 * Returns double array from NamedValueMap.
	 * 
	 * @param aName
	 *            name under which array is stored, may be hierarchical name.
	 * @return stored double array.
	 * @throws BaEh_IllegalArgumentException
	 *             if there is an inconsistency.
	 * 
	 * @see #getPrimitiveArray(String)
	 */
	public double[] getDoubleArray(String aName) throws BaEh_IllegalArgumentException {
		return (double[]) getPrimitiveArray(aName);
	}

	/**
	 * Returns integer array from NamedValueMap.
	 * 
	 * @param aName
	 *            name under which array is stored, may be hierarchical name.
	 * @return stored integer array.
	 * @throws BaEh_IllegalArgumentException
	 *             if there is an inconsistency.
	 * 
	 * @see #getPrimitiveArray(String)
	 */
	public int[] getIntegerArray(String aName) throws BaEh_IllegalArgumentException {
		return (int[]) getPrimitiveArray(aName);
	}

	/**
	 * Returns long array from NamedValueMap.
	 * 
	 * @param aName
	 *            name under which array is stored, may be hierarchical name.
	 * @return stored long array.
	 * @throws BaEh_IllegalArgumentException
	 *             if there is an inconsistency.
	 * 
	 * @see #getPrimitiveArray(String)
	 */
	public long[] getLongArray(String aName) throws BaEh_IllegalArgumentException {
		return (long[]) getPrimitiveArray(aName);
	}

	/**
	 * Returns string array from NamedValueMap.
	 * 
	 * @param aName
	 *            name under which array is stored, may be hierarchical name.
	 * @return stored string array.
	 * @throws BaEh_IllegalArgumentException
	 *             if there is an inconsistency.
	 * 
	 * @see #getPrimitiveArray(String)
	 */
	public String[] getStringArray(String aName) throws BaEh_IllegalArgumentException {
		return (String[]) peekPrefixStack().getArrayInternal(aName);
	}

	/**
	 * Returns {@link BaTyp_NamedValueMap} object from NamedValueMap. A check is made to ensure correct type of the element.
	 * 
	 * @param aName
	 *            name under which item is stored, may be hierarchical name.
	 * @return stored {@link BaTyp_NamedValueMap} object
	 * @throws BaEh_IllegalArgumentException
	 *             if data or name are null or name is incompatible with NamedValueMap structure(e.g. name is actually used to store an array)
	 */
	public BaTyp_NamedValueMap getNamedValueMap(String aName) throws BaEh_IllegalArgumentException {
		BaTyp_NamedValueMap result = (BaTyp_NamedValueMap) peekPrefixStack().getObjectInternal(aName, null);
		checkNotNull(aName, result);
		return result;
	}

	/**
	 * Returns {@link BaTyp_NamedValueMap} array from NamedValueMap.
	 * 
	 * @param aName
	 *            name under which array is stored, may be hierarchical name.
	 * @return stored {@link BaTyp_NamedValueMap} array.
	 * @throws BaEh_IllegalArgumentException
	 *             if there is an inconsistency.
	 * 
	 * @see #getPrimitiveArray(String)
	 */
	public BaTyp_NamedValueMap[] getNamedValueMapArray(String aName) throws BaEh_IllegalArgumentException {
		return (BaTyp_NamedValueMap[]) peekPrefixStack().getArrayInternal(aName);
	}

	/**
	 * With a prefix, both maps must contain a nested map under it, otherwise nothing is merged.
	 * Without one, each map's current prefix layer is used. Errors are swallowed, so a merge may
	 * stop after part of the entries.
	 */
	public void merge(String prefix, BaTyp_NamedValueMap other) {
		BaTyp_NamedValueMap currentNvm;
		BaTyp_NamedValueMap otherNvm;
		try {
			if ((prefix == null) || (prefix.length() <= 0)) {
				currentNvm = peekPrefixStack();
				otherNvm = other.peekPrefixStack();
			} else {
				currentNvm = getNamedValueMap(prefix);
				otherNvm = other.getNamedValueMap(prefix);
			}
			currentNvm.mergeInternal(otherNvm);
		} catch (BaEh_IllegalArgumentException e) {
			// nothing is merged if the prefix is missing or the structures are inconsistent
		}
	}

	/**
	 * Values from other win for scalars and primitive arrays. Nested maps merge recursively. Map
	 * arrays merge slot by slot up to the other array's used length, keeping extra slots of this
	 * map. A non-map value here is replaced when other holds a map under the same key.
	 */
	private void mergeInternal(BaTyp_NamedValueMap other) throws BaEh_IllegalArgumentException {
		if (other == null)
			return;
		for (Map.Entry<String, Object> entry : other.m_items.entrySet()) {
			String key = entry.getKey();
			Object otherValue = entry.getValue();
			Object thisValue = m_items.get(key);
			if (otherValue instanceof BaTyp_NamedValueMap) {
				BaTyp_NamedValueMap thisNvm;
				if (thisValue == null) {
					thisNvm = new BaTyp_NamedValueMap();
					m_items.put(key, thisNvm);
				} else if (thisValue instanceof BaTyp_NamedValueMap)
					thisNvm = (BaTyp_NamedValueMap) thisValue;
				else {
					thisNvm = new BaTyp_NamedValueMap();
					m_items.put(key, thisNvm);
					// The replaced value may have been an array, so its length entry is dropped
					// with it.
					m_items.remove(lengthName(key));
				}
				thisNvm.mergeInternal((BaTyp_NamedValueMap) otherValue);
			} else if (otherValue instanceof BaTyp_NamedValueMap[]) {
				BaTyp_NamedValueMap[] otherValues = (BaTyp_NamedValueMap[]) otherValue;
				Integer thisLengthElement = (Integer) (m_items.get(lengthName(key)));
				int thisLength;
				if (thisLengthElement == null)
					thisLength = 0;
				else
					thisLength = thisLengthElement.intValue();
				// A map array in other without a length entry stops the merge with an exception.
				Integer otherLengthElement = (Integer) (other.m_items.get(lengthName(key)));
				checkNotNull(key, otherLengthElement);
				int otherLength = otherLengthElement.intValue();
				// The merged used length is the larger of both. For example, 3 slots here and 5 in
				// other give 5, with slots 0 to 4 merged.
				int maxLength = Math.max(thisLength, otherLength);
				ensureArraySize(key, maxLength, BaTyp_NamedValueMap.class);
				BaTyp_NamedValueMap[] thisValues = (BaTyp_NamedValueMap[]) (m_items.get(key));
				for (int i = 0; i < otherLength; i++) {
					if (thisValues[i] == null)
						thisValues[i] = new BaTyp_NamedValueMap();
					thisValues[i].mergeInternal(otherValues[i]);
				}
				if (maxLength < thisValues.length) {
					// Capacity left over from ensureArraySize's doubling is trimmed to the used
					// length.
					thisValues = (BaTyp_NamedValueMap[]) shrinkArray(thisValues, maxLength);
					m_items.put(key, thisValues);
					m_items.put(lengthName(key), maxLength);
				}
			} else if (otherValue.getClass().isArray()) {
				Integer otherLengthElement = (Integer) (other.m_items.get(lengthName(key)));
				if (otherLengthElement == null)
					otherLengthElement = Array.getLength(otherValue);
				// The array object from other is shared, not copied.
				m_items.put(key, otherValue);
				m_items.put(lengthName(key), otherLengthElement);
			} else {
				// Length entries are skipped because array branches write them together with their
				// arrays. Entry order in the HashMap is therefore irrelevant.
				if (!key.endsWith(INTERNAL_LENGTH_TAG))
					m_items.put(key, otherValue);
			}
		}
	}

	public void merge(BaTyp_NamedValueMap other) {
		merge("", other);
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		visitElements(new BaTyp_NvmVisitor() {
			public void visitElement(String aPrefix, String aKey, BaTyp_NamedValueMap aContainer, Serializable aValue) {
				sb.append(name(aPrefix,aKey)).append(ENTRY_SEPARATOR).append(aValue).append("\n");
			}

			public void visitInternalElement(String aPrefix, String aKey, BaTyp_NamedValueMap aContainer, Serializable aValue) {
				visitElement(aPrefix,aKey,aContainer,aValue);
			}

			public boolean visitNvm(String aPrefix, String aKey, BaTyp_NamedValueMap aContainer, BaTyp_NamedValueMap aNvmValue) {
				if (aNvmValue.numItems() == 0) {
					sb.append(name(aPrefix,aKey)).append(ENTRY_SEPARATOR).append("EMPTY").append("\n");
					return false;
				}
				return true;
			}

			public boolean visitArray(String aPrefix, String aKey, BaTyp_NamedValueMap aContainer, Object aArrayValue) {
				return true;
			}
		});
		return sb.toString();
	}
	
	/** 
	 * Get a {@link Map} of Strings visiting all elements of the current {@link BaTyp_NamedValueMap}.
	 * 
	 * The {@link Map} does not contain partial nodes but only leaf nodes (i.e. elements not of type NamedValueMap)
	 * 
	 * @return {@link Map} with Strings as keys
	 */
	public Map<String,String> toMapOfStrings() {
		return toMapOfStringsInternal("");
	}

	/** 
	 * Get a {@link Map} of Strings visiting all elements of the current {@link BaTyp_NamedValueMap}; all keys are prefixed with aPrefix.
	 * 
	 * The {@link Map} does not contain partial nodes but only leaf nodes (i.e. elements not of type NamedValueMap)
	 * 
	 * @return {@link Map} with Strings as keys
	 */
	public Map<String,String> toMapOfStrings(String aPrefix) {
		// A "." is appended to the prefix even when it is empty.
		return toMapOfStringsInternal(aPrefix + ".");
	}
	
	/**
	 * Null leaves become the string "null". Empty nested maps and length entries produce no key.
	 */
	private Map<String,String> toMapOfStringsInternal(final String aMasterPrefix) {
		final Map<String,String> resultMap = new HashMap<String,String>(); 
		visitElements(new BaTyp_NvmVisitor() {
			public void visitElement(String aPrefix, String aKey, BaTyp_NamedValueMap aContainer, Serializable aValue) {
				resultMap.put(aMasterPrefix+name(aPrefix,aKey),String.valueOf(aValue));
			}

			public void visitInternalElement(String aPrefix, String aKey, BaTyp_NamedValueMap aContainer, Serializable aValue) {
			}

			public boolean visitNvm(String aPrefix, String aKey, BaTyp_NamedValueMap aContainer, BaTyp_NamedValueMap aNvmValue) {
				if (aNvmValue.numItems() > 0)
					return true;
				return false;
			}

			public boolean visitArray(String aPrefix, String aKey, BaTyp_NamedValueMap aContainer, Object aArrayValue) {
				return true;
			}
		});
		return resultMap;
	}

	public Set<String> keySet() {
		// This is the live key set of the current layer, including internal length keys. Removals
		// through it change the map.
		return peekPrefixStack().m_items.keySet();
	}

	/**
	 * Visit all elements of the {@link BaTyp_NamedValueMap} to perform a certain action using a {@link BaTyp_NvmVisitor} object.
	 * 
	 * @param aVisitor
	 *            visitor object provided by caller
	 */
	public void visitElements(BaTyp_NvmVisitor aVisitor) {
		peekPrefixStack().visitElementsInternal("",aVisitor);
	}
	
	/**
	 * Iterates a sorted copy of the keys so the visitor may remove or replace entries without
	 * breaking the loop. Keys removed meanwhile are skipped by the containsKey check.
	 */
	private void visitElementsInternal(String aPrefix,BaTyp_NvmVisitor aVisitor) {
		Set<String> keySet = new TreeSet<String>(m_items.keySet()); /* Visit elements in alphabetical order (this could be omitted for more performance) */
		for (String key : keySet) {
			Serializable value = (Serializable) m_items.get(key);
			/* Skip keys the visitor has removed from the map in the meantime. */
			if (m_items.containsKey(key)) {
				if (value == null)
					aVisitor.visitElement(aPrefix,key, this, null);
				else if (value instanceof BaTyp_NamedValueMap) {
					BaTyp_NamedValueMap nvm = (BaTyp_NamedValueMap) value;
					if (aVisitor.visitNvm(aPrefix,key, this, nvm))
						nvm.visitElementsInternal(name(aPrefix,key),aVisitor);
				} else if (value.getClass().isArray()) {
					if (aVisitor.visitArray(aPrefix,key,this,value)) {
						// Re-read after visitArray because a visitor, such as the shrink visitor,
						// may have put a new array under this key.
						value = (Serializable) m_items.get(key);
						int length = Array.getLength(value);
						for (int i = 0; i < length; i++) {
							String indexedKey = key + ARRAY_INDEX_BEGIN + i + ARRAY_INDEX_END;
							Object o = Array.get(value, i);
							if (o == null)
								aVisitor.visitElement(aPrefix,indexedKey, this, null);
							else if (o instanceof BaTyp_NamedValueMap) {
								BaTyp_NamedValueMap nvm = (BaTyp_NamedValueMap) o;
								if (aVisitor.visitNvm(aPrefix,indexedKey, this, nvm))
									nvm.visitElementsInternal(name(aPrefix,indexedKey),aVisitor);
							} else
								aVisitor.visitElement(aPrefix,indexedKey, this, (Serializable) o);
						}
					}
				} else if (key.endsWith(INTERNAL_LENGTH_TAG))
					aVisitor.visitInternalElement(aPrefix,key,this,value);
				else
					aVisitor.visitElement(aPrefix,key, this, value);
			}
		}
	}

	/**
	 * Return an enumeration of all full keys (leafs of the nvm tree) in the BaTyp_NamedValueMap
	 * 
	 * !! This requires shrinking all the arrays to their used length !!
	 * 
	 * This will return a sorted enumeration
	 * 
	 * 
	 * @return {@link Enumeration} of {@link String} with all keys
	 */
	public Enumeration<String> allKeysSorted() {
		shrinkArrays();
		return new BaTyp_NamedValueMapEnumerator(peekPrefixStack(),true);
	}

	/**
	 * Return an enumeration of all full keys (leafs of the nvm tree) in the BaTyp_NamedValueMap
	 * 
	 * !! This requires shrinking all the arrays to their used length !!
	 * 
	 * This will return not a sorted enumeration
	 * 
	 * @return {@link Enumeration} of {@link String} with all keys
	 */

	public Enumeration<String> allKeys() {
		shrinkArrays();
		return new BaTyp_NamedValueMapEnumerator(peekPrefixStack(),false);
	}
}
