/* Stand-in for the B4A runtime's List: a wrapped java.util.List with B4A's sorts. */
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;
import java.util.Comparator;

import anywheresoftware.b4a.AbsObjectWrapper;

public class List extends AbsObjectWrapper<java.util.List<Object>> {
    public void Initialize() {
        setObject(new ArrayList<Object>());
    }

    public void Add(Object item) {
        getObject().add(item);
    }

    public void AddAll(List list) {
        getObject().addAll(list.getObject());
    }

    public void AddAllAt(int index, List list) {
        getObject().addAll(index, list.getObject());
    }

    public Object Get(int index) {
        return getObject().get(index);
    }

    public void Set(int index, Object item) {
        getObject().set(index, item);
    }

    public void InsertAt(int index, Object item) {
        getObject().add(index, item);
    }

    public void RemoveAt(int index) {
        getObject().remove(index);
    }

    public int IndexOf(Object item) {
        return getObject().indexOf(item);
    }

    public int getSize() {
        return getObject().size();
    }

    public void Sort(boolean ascending) {
        sort(null, false, ascending);
    }

    public void SortCaseInsensitive(boolean ascending) {
        sort(null, true, ascending);
    }

    public void SortType(String fieldName, boolean ascending) {
        sort(fieldName, false, ascending);
    }

    public void SortTypeCaseInsensitive(String fieldName, boolean ascending) {
        sort(fieldName, true, ascending);
    }

    /** Sorts by the items themselves, or by their public field of that name. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void sort(String fieldName, boolean caseInsensitive, boolean ascending) {
        Comparator<Object> c = (a, b) -> {
            Object x = key(a, fieldName), y = key(b, fieldName);
            return caseInsensitive ? String.valueOf(x).compareToIgnoreCase(String.valueOf(y)) : ((Comparable) x).compareTo(y);
        };
        getObject().sort(ascending ? c : c.reversed());
    }

    private static Object key(Object item, String fieldName) {
        try {
            return fieldName == null ? item : item.getClass().getField(fieldName).get(item);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
