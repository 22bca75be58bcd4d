/*
 * Returns a text for each of the first six ordinals of an X9 value by rebuilding it at runtime
 * from a byte array and a list of skip counts. getName picks the inputs for the ordinal, and
 * decode walks them and reads the collected bytes as UTF-8.
 */
package ru.fp.sdk.corext;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.text.Charsets;

public abstract class SdkTexts {

  public static String getName(X9 s) {
    // Ordinals 0 to 5 each have their own byte array and step list; any other ordinal reaches the
    // default branch and throws NoWhenBranchMatchedException.
    switch (s.ordinal()) {
      case 0:
        return decode(
            new byte[] { 78, -14, 90, -108, 79, 66, 105 },
            CollectionsKt.listOf(3, 2)
        );
      case 1:
        return decode(
            new byte[] { 69, 36, 61, 82, -113, -29, 82, 104, 98, -11, 79, 62, 114, -15, 10, 82, 65, -57, 15, 115 },
            CollectionsKt.listOf(2, 2, 3, 4, 4)
        );
      case 2:
        return decode(
            new byte[] { 87, -29, 83, 7, 65, -90, 5, -50, -57, 82, 4, -33, 5, -55, 78, 98, -36, -37 },
            CollectionsKt.listOf(3, 4, 4, 3)
        );
      case 3:
        return decode(
            new byte[] { 73, 61, 52, -35, 78, -76, 73, 70, 98, 73, -108, 79, -82, 41 },
            CollectionsKt.listOf(3, 2, 3, 2)
        );
      case 4:
        return decode(
            new byte[] { 86, -26, -80, 69, -52, -57, 29, -29, 82, -4, 67, 66, 44, 100, 79, 73, 47, 13, -41, 83, -16, -43, -12, 69, -78, 88, 58 },
            CollectionsKt.listOf(2, 4, 2, 2, 4, 3, 3)
        );
      case 5:
        return decode(
            new byte[] { 86, -76, -123, 119, 69, 113, -44, -7, -82, 82, -118, -25, 14, 78, 66, -66, -13, 79, 73, 72, -127, -33, 83, -2, -100, 69, 86, 25, 28, 95, 75, 49, 91, 6, 69, 13, 41, 82, -96, -53, 82, 124, 111, 79, 78, -59, 82, -38, 87, 39, -38 },
            CollectionsKt.listOf(3, 4, 4, 2, 4, 2, 3, 4, 2, 2, 2, 2, 4)
        );
      default:
        throw new NoWhenBranchMatchedException();
    }
  }

  // Picks bytes out of the array, skipping the given number of filler bytes after each pick
  private static String decode(byte[] bytes, List<Integer> steps) {
    // Collects the picked bytes until the index passes the end of the array.
    ArrayList<Byte> out = new ArrayList<>();
    int i = 0;
    int step = 0;
    while (i < bytes.length) {
      // The next index is whatever d.a returns, so how far each call moves depends on that method;
      // the step below adds to it.
      i = d.a(bytes[i], out, i, 1);
      // Steps are used in order, one per call. With steps [3, 2], the first call's index gains 3
      // and the second's gains 2. After that the list is used up, so later calls add nothing and
      // the index moves only by what d.a returns.
      if (step < steps.size()) {
        i += steps.get(step);
        step++;
      }
    }
    return new String(CollectionsKt.toByteArray(out), Charsets.UTF_8);
  }
}
