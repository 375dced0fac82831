package b4a.Voiture2027;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class CopyOnWriteListTest {
    public static class Item {
        public String name;

        Item(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    @Test
    public void changesLeaveEarlierListsAsTheyWere() throws Exception {
        List start = new List();
        start.Initialize();
        start.Add("b");
        copyonwritelist l = new copyonwritelist();
        l._initialize(new BA((Context) null, null, null, "test"), start);
        List before = l._getlist();
        l._add("C");
        l._insert(0, "a");
        l._set(2, "c");
        l._addall(start);
        l._removeat(3);
        assertEquals("[a, b, c]", l._getlist().getObject().toString());
        assertEquals("[b]", before.getObject().toString());
        assertEquals("[b]", start.getObject().toString());
        l._add("B");
        l._sort(false);
        assertEquals("[c, b, a, B]", l._getlist().getObject().toString());
        l._sortcaseinsensitive(true);
        assertEquals("[a, b, B, c]", l._getlist().getObject().toString());
        l._clear();
        l._add(new Item("y"));
        l._add(new Item("X"));
        l._sorttype("name", false);
        assertEquals("[y, X]", l._getlist().getObject().toString());
        l._sorttypecaseinsensitive("name", true);
        assertEquals("[X, y]", l._getlist().getObject().toString());
    }
}
