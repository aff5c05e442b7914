/*
 * Prints two values from f_2, then adds one closeable to a CloseableList, closes the list twice
 * and prints its closed flag.
 */
import android.support.v4.media.f_2;
import closeables.CloseableList;

public class Example {
    public static void main(String[] args) {
        System.out.println(f_2.d(16, "w=", 3, ",h=", 4));
        System.out.println(f_2.o(4));
        CloseableList list = new CloseableList();
        list.closeables.add(() -> System.out.println("closed once"));
        list.close();
        list.close();
        System.out.println("closed: " + list.closed);
    }
}
