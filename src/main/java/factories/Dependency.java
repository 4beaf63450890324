/*
 * Empty type that DependencyModule's provider methods create fresh instances of.
 */
package factories;

public class Dependency {
}
