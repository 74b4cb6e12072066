package cn.norrerix.ott.app.bean;

import java.util.List;

/**
 * One line chart: its title, the x axis labels and one or more lines of values.
 */
public class LineChatEntity {
    private String name;
    private List<Line> lines;
    private List<String> xAxisNames;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Line> getLines() {
        return lines;
    }

    public void setLines(List<Line> lines) {
        this.lines = lines;
    }

    public List<String> getxAxisNames() {
        return xAxisNames;
    }

    public void setxAxisNames(List<String> xAxisNames) {
        this.xAxisNames = xAxisNames;
    }

    /**
     * One line; each value is an int as text, one per x axis label.
     */
    public static class Line {
        private String name;
        private List<String> line;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getLine() {
            return line;
        }

        public void setLine(List<String> line) {
            this.line = line;
        }
    }
}
