package ui.builders;

import db.Scanner;

/**
 * Builds a scanner with no host binding.
 */
public interface ScanBuilder {
    Scanner build();
}
