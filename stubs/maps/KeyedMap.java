// Stand-in for androidx.collection.ArrayMap as the merged LoadPathCache names it; it extends the real ArrayMap; compile-only, nothing runs it.
package maps;

import adapter.TypeAdapter;

import androidx.collection.ArrayMap;

import keys.TypeKey;

public class KeyedMap extends ArrayMap<TypeKey, TypeAdapter> {
}
